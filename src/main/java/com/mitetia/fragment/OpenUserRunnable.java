/*
 * Opens another user's profile from a web page tap, posted to the web view so it runs on the UI
 * thread.
 */
package com.mitetia.fragment;

import android.content.Intent;

import com.mitetia.activity.ShowFragActivity;
import com.mitetia.util.AppConstants;

class OpenUserRunnable implements Runnable {
    final WebViewJsBridge bridge;
    final String userId;

    OpenUserRunnable(WebViewJsBridge bridge, String userId) {
        this.bridge = bridge;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (!userId.isEmpty()) {
            Intent intent = new Intent(bridge.fragment.getContext(), ShowFragActivity.class)
                    .putExtra("OtherUserId", userId);
            // A fresh FragmentMine goes into the global currentFragment before the activity
            // starts; an empty user id skips both steps.
            AppConstants.currentFragment = new FragmentMine();
            bridge.fragment.startActivity(intent);
        }
    }
}
