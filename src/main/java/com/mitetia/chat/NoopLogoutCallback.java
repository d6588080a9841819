/*
 * Ignores every logout outcome. clearSessionAndLogout uses it so that it does not wait for, or
 * react to, the SDK logout.
 */
package com.mitetia.chat;

import com.hyphenate.EMCallBack;

class NoopLogoutCallback implements EMCallBack {
    final HuanxinManager owner;

    NoopLogoutCallback(HuanxinManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String error) {
    }
}
