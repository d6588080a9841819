/*
 * Shows the birthday date picker for the age row, built once on the fragment, with listeners that
 * derive age and constellation from the picked date.
 */
package com.mitetia.fragment;

import com.mitetia.R;
import com.mitetia.view.DatePickDialog;
import com.mitetia.view.MyInputView;

class AgeClickListener implements MyInputView.OnRightClickListener {
    final FragmentMine fragment;

    AgeClickListener(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        if (fragment.birthdayDialog == null) {
            fragment.birthdayDialog = new DatePickDialog(
                    fragment.getActivity(), R.style.MY_DIALOG);
        }

        fragment.birthdayDialog.show();

        // Both listeners are set again on every tap, after show, replacing the ones from the
        // previous tap.
        fragment.birthdayDialog.setOnSubmit(new BirthdaySubmitListener(this));
        fragment.birthdayDialog.setOnSubmitParts(new ConstellationSubmitListener(this));
    }
}
