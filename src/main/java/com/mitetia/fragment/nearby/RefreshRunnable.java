/*
 * Shows the refresh spinner and starts a fetch. startRefresh posts it, so a refresh started by
 * code looks the same as a swipe.
 */
package com.mitetia.fragment.nearby;

class RefreshRunnable implements Runnable {
    final PeopleFragment fragment;

    RefreshRunnable(PeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadUsers();
    }
}
