/*
 * Opens the address picker when the address row's right side is tapped, keeping one dialog on the
 * fragment so later taps reuse it.
 */
package com.mitetia.fragment;

import com.mitetia.R;
import com.mitetia.view.AdressDialog;
import com.mitetia.view.MyInputView;

class AddressClickListener implements MyInputView.OnRightClickListener {
    final FragmentMine fragment;

    AddressClickListener(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        if (fragment.addressDialog == null) {
            fragment.addressDialog = new AdressDialog(fragment.getActivity(),
                    R.style.MY_DIALOG);
            // The submit listener is attached only when the dialog is first built, so later taps
            // reuse that same listener.
            fragment.addressDialog.setOnSubmit(new AddressSubmitListener(this));
        }

        fragment.addressDialog.show();
    }
}
