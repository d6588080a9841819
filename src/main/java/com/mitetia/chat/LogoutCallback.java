/*
 * Forwards logout results to the caller's callback, logging success and error first. A null caller
 * callback is allowed, and then only the logging happens.
 */
package com.mitetia.chat;

import android.util.Log;

import com.hyphenate.EMCallBack;

class LogoutCallback implements EMCallBack {
    final HuanxinManager owner;
    final EMCallBack callback;

    LogoutCallback(HuanxinManager owner, EMCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Log.d(HuanxinManager.logTag, "logout: onSuccess");
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        if (callback != null) {
            callback.onProgress(progress, status);
        }
    }

    @Override
    public void onError(int code, String error) {
        Log.d(HuanxinManager.logTag, "logout: onSuccess");
        if (callback != null) {
            callback.onError(code, error);
        }
    }

}
