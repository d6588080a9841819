/*
 * Routes a click on the customer service detail back button to the activity's onBackPressed, the
 * same path the system back key takes.
 */
package com.mitetia.activity.newsfeed;

import android.view.View;

class ServiceDetailBackClickListener implements View.OnClickListener {

    final CostumerServiceDetailActivity activity;

    ServiceDetailBackClickListener(CostumerServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
