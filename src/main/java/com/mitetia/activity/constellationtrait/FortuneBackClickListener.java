/*
 * Closes the fortune detail screen when its back button is clicked, with no enter animation and a
 * slide-to-right exit animation.
 */
package com.mitetia.activity.constellationtrait;

import android.view.View;

import com.mitetia.R;

class FortuneBackClickListener
    implements View.OnClickListener {

    final FortuneDetailActivity activity;

    FortuneBackClickListener(FortuneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.trans_to_right);
    }
}
