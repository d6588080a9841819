/*
 * Opens another user's profile at a page's request. For a non-empty id, it sets a new FragmentMine
 * as the current fragment, starts ShowFragActivity with the OtherUserId extra, and plays the back
 * transition.
 */
package com.mitetia.activity;

import android.content.Intent;

import com.mitetia.fragment.FragmentMine;
import com.mitetia.util.AppConstants;

class SeeUserTask implements Runnable {
    final BrowserJsInterface parent;
    final String userId;

    SeeUserTask(BrowserJsInterface parent, String userId) {
        this.parent = parent;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (!userId.isEmpty()) {
            Intent intent = new Intent(parent.activity, ShowFragActivity.class).putExtra("OtherUserId", userId);
            AppConstants.currentFragment = new FragmentMine();
            parent.activity.startActivity(intent);
            parent.activity.animateBack();
        }
    }
}
