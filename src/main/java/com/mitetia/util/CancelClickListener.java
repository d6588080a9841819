/*
 * Closes the ActionDialog's current dialog when the delete sheet's cancel button is tapped, with
 * no server call.
 */
package com.mitetia.util;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ActionDialog actionDialog;

    CancelClickListener(ActionDialog actionDialog) {
        this.actionDialog = actionDialog;
    }

    @Override
    public void onClick(View v) {
        actionDialog.dialog.dismiss();
    }

}
