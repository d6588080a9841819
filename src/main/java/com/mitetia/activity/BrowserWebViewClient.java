/*
 * Forwards WebView callbacks to a Handler as messages. A finished page sends what 1 with no
 * payload, and an error sends what 2 with the description in obj. Only these what codes tie it to
 * its receiver, so they must match what that handler expects.
 */
package com.mitetia.activity;

import android.os.Handler;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Tells BrowserHandler when the page has loaded (message 1) or failed (message 2, the error
 * text). Links stay in this screen.
 */
class BrowserWebViewClient extends WebViewClient {
    final Handler handler;

    BrowserWebViewClient(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        handler.obtainMessage(2, description).sendToTarget();
    }
}
