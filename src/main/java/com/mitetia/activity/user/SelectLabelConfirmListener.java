/*
 * Confirm action for SelectLabelActivity's exit dialog: it closes the dialog first, then has the
 * activity save and finish.
 */
package com.mitetia.activity.user;

import android.view.View;

class SelectLabelConfirmListener implements View.OnClickListener {

    final SelectLabelActivity activity;

    SelectLabelConfirmListener(SelectLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.saveAndFinish();
    }
}
