/*
 * Ends any refresh or load-more cycle on message 1 by hiding the swipe spinner and clearing
 * loadingMore. loadUsers and NearbyUsersCallback send it on every finish path.
 */
package com.mitetia.fragment.nearby;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final PeopleFragment fragment;

    RefreshHandler(PeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.refreshLayout.setRefreshing(false);
                fragment.loadingMore = false;
                break;
        }
    }
}
