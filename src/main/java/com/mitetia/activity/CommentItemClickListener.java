/*
 * Opens the tapped comment's gossip detail page in BrowserActivity in ONE_PAGE mode. If that
 * comment is still unread, it also marks the comment read, saves it to the local database and
 * hides the row's unread badge.
 */
package com.mitetia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mitetia.R;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.CommentModel;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;

import org.xutils.ex.DbException;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CommentAllActivity activity;

    CommentItemClickListener(CommentAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.intent = new Intent(activity, BrowserActivity.class);
        // The signed-in user's id and the comment's gid are passed as the auid and gid query values.
        String url = ApiUrls.gossipDetailsUrl + "auid=" + AppConstants.userId + "&gid=" + activity.comments.get(position).getGid();
        activity.intent.putExtra("IntentURL", url);
        activity.intent.putExtra("SHOW_MODEL", "ONE_PAGE");
        activity.startActivity(activity.intent);
        // The activity's animateBack runs right after the browser is started.
        activity.animateBack();
        CommentModel comment = activity.comments.get(position);
        // isRead 0 means unread. If the save fails, the error is only printed: the badge is still
        // hidden and the in-memory model stays marked read, so later taps skip this block.
        if (comment.getIsRead() == 0) {
            comment.setIsRead(1);
            try {
                ForeSeeApplication.db.save(comment);
            } catch (DbException e) {
                e.printStackTrace();
            }
            view.findViewById(R.id.push_count).setVisibility(View.GONE);
        }
    }
}
