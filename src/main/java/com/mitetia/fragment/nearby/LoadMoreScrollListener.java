/*
 * Watches the nearby-people list as it scrolls. Once the last row is visible and no swipe refresh
 * is running, it sets loadingMore and posts a LoadMoreRunnable that clears the flag one second
 * later.
 */
package com.mitetia.fragment.nearby;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final PeopleFragment fragment;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(PeopleFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Last visible position plus one equals the item count only when the final row is on
        // screen, for example position 9 with 10 items.
        if ((layoutManager.findLastVisibleItemPosition() + 1) == fragment.adapter.getItemCount()) {
            if (!fragment.refreshLayout.isRefreshing()) {
                // The flag keeps each scroll tick from posting another runnable while one is
                // already pending.
                if (!fragment.loadingMore) {
                    fragment.loadingMore = true;
                    fragment.handler.postDelayed(new LoadMoreRunnable(this), 1000);
                }
            } else {
                fragment.adapter.notifyItemRemoved(fragment.adapter.getItemCount());
            }
        }
    }
}
