/*
 * Ends a load-more cycle by clearing PeopleFragment.loadingMore. LoadMoreScrollListener posts it
 * one second after the list end is reached, and it fetches no data.
 */
package com.mitetia.fragment.nearby;

import android.util.Log;

class LoadMoreRunnable implements Runnable {
    final LoadMoreScrollListener scrollListener;

    LoadMoreRunnable(LoadMoreScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        Log.d("test", "load more completed");
        scrollListener.fragment.loadingMore = false;
    }
}
