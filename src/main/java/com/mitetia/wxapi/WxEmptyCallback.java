/*
 * Update-user callback that discards the server's reply; the stored activity is never used.
 */
package com.mitetia.wxapi;

import com.mitetia.service.UpdateUserCallback;

class WxEmptyCallback implements UpdateUserCallback {
    private final WXEntryActivity activity;

    WxEmptyCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {

    }
}
