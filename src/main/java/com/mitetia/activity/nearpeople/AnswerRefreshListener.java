/*
 * On pull-to-refresh on the answer screen, this only schedules StopRefreshRunnable two seconds
 * later; no request is made.
 */
package com.mitetia.activity.nearpeople;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class AnswerRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener
{

    final AnswerOtherActivity activity;

    AnswerRefreshListener(AnswerOtherActivity activity)
    {
        this.activity = activity;
    }

    public void onRefresh()
    {
        // new Handler() binds to the calling thread's looper, which here is the main thread that
        // delivers refresh callbacks.
        new Handler().postDelayed(new StopRefreshRunnable(this), 2000L);
    }
}
