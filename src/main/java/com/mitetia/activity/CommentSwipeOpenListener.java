/*
 * Keeps pull-to-refresh and swipe menus apart. Refresh is disabled while a row menu is open; when
 * the menu closes, refresh is re-enabled and the list smoothly closes its menu.
 */
package com.mitetia.activity;

import com.mitetia.view.swipemenu.SwipeMenuListView;

class CommentSwipeOpenListener implements SwipeMenuListView.OnSwipeOpenListener {
    final CommentAllActivity activity;

    CommentSwipeOpenListener(CommentAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeOpen(boolean open) {
        if (open) {
            activity.refreshLayout.setEnabled(false);
        } else {
            activity.refreshLayout.setEnabled(true);
            activity.commentListView.smoothCloseMenu();
        }
    }
}
