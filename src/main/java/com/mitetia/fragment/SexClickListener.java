/*
 * Shows the gender picker for the sex row, creating it once on the fragment with the saved sex
 * preselected.
 */
package com.mitetia.fragment;

import com.mitetia.R;
import com.mitetia.view.GenderDialog;
import com.mitetia.view.MyInputView;

class SexClickListener implements MyInputView.OnRightClickListener {
    final FragmentMine fragment;

    SexClickListener(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        if (fragment.genderDialog == null) {
            fragment.genderDialog = new GenderDialog(fragment.getActivity(),
                    R.style.MY_DIALOG);
            // The preselection is set only at creation, so later taps do not reset it from
            // userInfo.
            fragment.genderDialog.setSelected(fragment.userInfo.getSex());
            fragment.genderDialog.setOnSubmit(new GenderSubmitListener(this));
        }

        fragment.genderDialog.show();
    }
}
