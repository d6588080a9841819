/*
 * Sends a back button click on the rating screen to the activity's onBackPressed.
 */
package com.mitetia.activity.setting;

import android.view.View;

class MarkRateBackClickListener implements View.OnClickListener {

    final MarkRateActivity activity;

    MarkRateBackClickListener(MarkRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
