/*
 * Receives comment load results for the comment screen. An error becomes a toast. Loaded comments
 * are inserted at the head of the list, the adapter is refreshed, and any running pull-to-refresh
 * spinner is stopped.
 */
package com.mitetia.activity;

import com.mitetia.entity.CommentModel;
import com.mitetia.service.CommentCallback;

import java.util.List;

class CommentLoadCallback implements CommentCallback {

    final CommentAllActivity activity;

    CommentLoadCallback(CommentAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        activity.showToast(message);
    }

    @Override
    public void onLoaded(List<CommentModel> comments) {
        if (activity.refreshLayout.isRefreshing()) {
            // If a refresh returns no comments, only the spinner is stopped and the adapter is
            // left alone.
            if (comments.size() == 0) {
                activity.refreshLayout.setRefreshing(false);
                return;
            }
        }
        activity.comments.addAll(0, comments);
        activity.commentAdapter.notifyDataSetChanged();
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
