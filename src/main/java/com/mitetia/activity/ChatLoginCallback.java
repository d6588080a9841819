package com.mitetia.activity;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * Result of the chat login that the main menu starts; on success the conversations are loaded and
 * the unread badge refreshed on the UI thread.
 */
class ChatLoginCallback implements EMCallBack {
    final MainMenuActivity activity;

    ChatLoginCallback(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        EMClient.getInstance().chatManager().loadAllConversations();
        activity.runOnUiThread(new RefreshRunnable(activity));
    }

    @Override
    public void onError(int code, String message) {
        Log.e("MainMenuActivity", "chat login failed: " + code + " " + message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
