/*
 * Routes the answer screen's back button to the activity's own onBackPressed, so it behaves like
 * the system back key.
 */
package com.mitetia.activity.nearpeople;

import android.view.View;

class AnswerBackClickListener
    implements android.view.View.OnClickListener
{

    final AnswerOtherActivity activity;

    AnswerBackClickListener(AnswerOtherActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
