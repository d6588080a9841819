/*
 * Handles a user swipe on the people list. It drops a pending load-more flag and fetches the list
 * again, and RefreshHandler hides the spinner afterwards.
 */
package com.mitetia.fragment.nearby;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PeopleFragment fragment;

    RefreshListener(PeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.loadingMore) {
            fragment.loadingMore = false;
        }
        fragment.loadUsers();
    }
}
