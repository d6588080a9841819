/*
 * Sends a click on the customer service list's back button to the activity's onBackPressed, so the
 * button behaves like the system back key.
 */
package com.mitetia.activity.newsfeed;

import android.view.View;

class CostumerServiceBackClickListener implements View.OnClickListener {

    final CostumerServiceActivity activity;

    CostumerServiceBackClickListener(CostumerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
