/*
 * Receives the completion signal of wish list refreshes; message 0 stops the spinner and
 * re-queries the table through the activity's loader, and other codes are ignored.
 */
package com.mitetia.activity.nearpeople;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler
{

    final NearPeopleListActivity activity;

    RefreshHandler(NearPeopleListActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        if(msg.what == 0)
        {
            activity.refreshLayout.setRefreshing(false);
            activity.loaderManager.restartLoader(0, null, activity);
        }
    }
}
