/*
 * Forwards a click on its view to the held ChooseWeightActivity's onBackPressed, so the view acts
 * like the system back key.
 */
package com.mitetia.activity.user;

import android.view.View;

class ChooseWeightBackListener implements View.OnClickListener {

    final ChooseWeightActivity activity;

    ChooseWeightBackListener(ChooseWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
