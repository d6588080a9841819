/*
 * Shows a swipe-menu list of CommentModel that is backed by one shared comments list. loadComments
 * first fills the list from the local database for the current user, and then fetchComments asks
 * the server, whose callback adds the new entries. Every listener and the callback are given this
 * activity. The adapter must exist before loadComments runs, because that method notifies it.
 */
package com.mitetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitetia.R;
import com.mitetia.adapter.CommentAdapter;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.base.BaseActivity;
import com.mitetia.entity.CommentModel;
import com.mitetia.service.ApiClient;
import com.mitetia.util.AppConstants;
import com.mitetia.view.swipemenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 评论消息: comments on the user's posts. The ones already read are kept in tb_comment; new ones come
 * from the server and go on top. A tap opens the post, a swipe to the left offers delete.
 */
@ContentView(R.layout.activity_all_comment)
public class CommentAllActivity extends BaseActivity {
    @ViewInject(R.id.newsfeed_back_button) private ImageView backButton;
    @ViewInject(R.id.newsfeed_title_view) private TextView titleView;
    @ViewInject(R.id.comment_refresh_layout) SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.comment_list_view) SwipeMenuListView commentListView;
    Intent intent;
    /**
     * The one list the adapter shows. It is changed in place, so the adapter needs
     * notifyDataSetChanged after every change.
     */
    List<CommentModel> comments = new ArrayList<>();
    CommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(R.string.title_comment);
        backButton.setOnClickListener(new CommentClickListener(this));
        commentAdapter = new CommentAdapter(this, comments);
        commentListView.setMenuCreator(new CommentSwipeMenuCreator(this));
        commentListView.setAdapter(commentAdapter);
        commentListView.setOnMenuItemClickListener(new CommentMenuItemClickListener(this));
        commentListView.setOnSwipeOpenListener(new CommentSwipeOpenListener(this));
        commentListView.setOnItemClickListener(new CommentItemClickListener(this));
        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        // Order matters: the saved rows are already in the list when the server call starts, so
        // new ones can be placed above them.
        loadComments();
        fetchComments();
    }

    /** The comments read before, from the local database. */
    final void loadComments() {
        try {
            // Only rows whose bauid equals AppConstants.userId are read; a null result adds
            // nothing.
            List<CommentModel> saved = ForeSeeApplication.db.selector(CommentModel.class).where("bauid", "=", AppConstants.userId).findAll();
            if (saved != null) {
                comments.addAll(saved);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Runs even after a failure, keeping the list view in step with the list.
        commentAdapter.notifyDataSetChanged();
    }

    /** New comments from the server; CommentLoadCallback puts them on top. */
    final void fetchComments() {
        // A new ApiClient per call, bound to this activity; it asks with the same userId as the
        // local query.
        new ApiClient(this).getComments(AppConstants.userId, new CommentLoadCallback(this));
    }

    final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    final void goBack() {
        finish();
        animateForward();
    }
}
