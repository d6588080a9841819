/*
 * Handles taps on a comment row's swipe menu. Index 0, the single delete item added by
 * CommentSwipeMenuCreator, removes the comment from both the local database and the displayed
 * list, but only when a stored row with the same cid exists.
 */
package com.mitetia.activity;

import android.util.Log;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.CommentModel;
import com.mitetia.view.swipemenu.SwipeMenu;
import com.mitetia.view.swipemenu.SwipeMenuListView;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

class CommentMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final CommentAllActivity activity;

    CommentMenuItemClickListener(CommentAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) { // 右滑的点击事件
            case 0:
                try {
                    CommentModel stored = ForeSeeApplication.db.selector(CommentModel.class)
                            .where("cid", "=", activity.comments.get(position).getCid()).findFirst();
                    // A comment with no stored row is refused with a toast instead of being
                    // deleted.
                    if (stored == null) {
                        activity.showToast("未读消息不能删除");
                    } else {
                        // The database delete runs before the list removal. If it throws a
                        // DbException, the list and adapter are left unchanged and the error is
                        // logged.
                        ForeSeeApplication.db.delete(CommentModel.class, WhereBuilder.b("cid", "=", activity.comments.get(position).getCid()));
                        activity.comments.remove(position);
                        activity.commentAdapter.notifyDataSetChanged();
                    }
                } catch (DbException e) {
                    Log.e("TAG", "onMenuItemClick: 错误：" + e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }
}
