/*
 * Ends the answer screen's pull-to-refresh after its delay by hiding the spinner and showing a
 * toast; no data is fetched.
 */
package com.mitetia.activity.nearpeople;

import com.mitetia.util.AppUtils;

class StopRefreshRunnable
    implements Runnable
{

    final AnswerRefreshListener listener;

    StopRefreshRunnable(AnswerRefreshListener listener)
    {
        this.listener = listener;
    }

    public void run()
    {
        listener.activity.refreshLayout.setRefreshing(false);
        AppUtils.showToast("\u65E0\u66F4\u591A\u5185\u5BB9");
    }
}
