/*
 * On pull-to-refresh, requests the wish list and queues message 0 to RefreshHandler after three
 * seconds, so the spinner stops and the table is re-read whatever the request does.
 */
package com.mitetia.activity.nearpeople;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitetia.util.AppUtils;

class WishRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener
{

    final NearPeopleListActivity activity;

    WishRefreshListener(NearPeopleListActivity activity)
    {
        this.activity = activity;
    }

    public void onRefresh()
    {
        AppUtils.requestWishList(activity, activity.refreshHandler);
        activity.refreshHandler.sendEmptyMessageDelayed(0, 3000L);
    }
}
