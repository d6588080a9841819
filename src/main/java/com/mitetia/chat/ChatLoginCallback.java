/*
 * Receives the result of the chat SDK login: success loads all stored conversations, progress is
 * ignored, and an error is only logged with its code and text.
 */
package com.mitetia.chat;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * Result of the chat login that follows the app's own login.
 */
class ChatLoginCallback implements EMCallBack {

    @Override
    public void onSuccess() {
        Log.d(HuanxinManager.logTag, "login: onSuccess");
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String error) {
        Log.d(HuanxinManager.logTag, "login: onError " + code + " " + error);
    }
}
