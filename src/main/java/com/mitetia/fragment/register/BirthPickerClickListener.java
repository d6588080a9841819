/*
 * Opens the birth-date dialog when the date text is clicked. The dialog is created once on the
 * fragment and reused, and on each click a new BirthSubmitListener receives its result.
 */
package com.mitetia.fragment.register;

import android.view.View;

import com.mitetia.R;
import com.mitetia.view.DatePickDialog;

class BirthPickerClickListener implements View.OnClickListener {

    final ChooseBirthFragment fragment;

    BirthPickerClickListener(ChooseBirthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.datePickDialog == null) {
            this.fragment.datePickDialog = new DatePickDialog(this.fragment.getActivity(), R.style.CustomProgressDialog);
        }
        this.fragment.datePickDialog.show();

        // Set on every click, replacing the previous submit listener, so each submit reaches
        // exactly one BirthSubmitListener.
        this.fragment.datePickDialog.setOnSubmitParts(new BirthSubmitListener(this));
    }

}
