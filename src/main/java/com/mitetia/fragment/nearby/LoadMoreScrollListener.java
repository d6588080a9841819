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
        if ((layoutManager.m() + 1) == fragment.adapter.a()) {
            if (!fragment.refreshLayout.a()) {
                if (!fragment.loadingMore) {
                    fragment.loadingMore = true;
                    fragment.handler.postDelayed(new LoadMoreRunnable(this), 1000);
                }
            } else {
                fragment.adapter.c(fragment.adapter.a());
            }
        }
    }
}
