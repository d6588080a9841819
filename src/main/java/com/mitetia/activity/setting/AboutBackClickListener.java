/*
 * Closes the about screen on a back button click, calling finish first and then the activity's
 * animateForward.
 */
package com.mitetia.activity.setting;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.animateForward();
    }
}
