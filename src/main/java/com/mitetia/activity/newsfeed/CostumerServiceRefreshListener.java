/*
 * Reloads the customer service list on a swipe gesture by calling loadItems, which chooses between
 * the server and the cached list.
 */
package com.mitetia.activity.newsfeed;

import android.support.v4.widget.SwipeRefreshLayout;

class CostumerServiceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CostumerServiceActivity activity;

    CostumerServiceRefreshListener(CostumerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadItems();
    }
}
