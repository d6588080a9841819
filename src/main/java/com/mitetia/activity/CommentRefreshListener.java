/*
 * Pull-to-refresh handler that empties the comment list, then calls the activity's loadComments
 * and fetchComments in that order.
 */
package com.mitetia.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommentAllActivity activity;

    CommentRefreshListener(CommentAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.comments.clear();
        activity.loadComments();
        activity.fetchComments();
    }
}
