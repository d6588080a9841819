/*
 * Discard action for SelectLabelActivity's exit dialog: it closes the dialog first, then leaves
 * the activity without saving.
 */
package com.mitetia.activity.user;

import android.view.View;

class SelectLabelDismissListener implements View.OnClickListener {

    final SelectLabelActivity activity;

    SelectLabelDismissListener(SelectLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.exitWithoutSaving();
    }
}
