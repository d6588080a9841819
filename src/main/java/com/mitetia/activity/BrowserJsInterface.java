/*
 * Bridge object exposed to page JavaScript. Each annotated method wraps its arguments in a
 * matching Runnable and posts it on the web view, so the work runs through the view's message
 * queue on the UI thread instead of on the thread that made the JavaScript call.
 */
package com.mitetia.activity;

import android.webkit.JavascriptInterface;

import com.mitetia.view.X5WebView.WebViewJavaScriptFunction;
import com.mitetia.view.X5WebView.X5WebView;

class BrowserJsInterface implements WebViewJavaScriptFunction {
    final BrowserActivity activity;
    final X5WebView webView;

    BrowserJsInterface(BrowserActivity activity, X5WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onJsFunctionCalled(String tag) {
    }

    @JavascriptInterface
    public void onToast(String toastStr) {
        webView.post(new ToastTask(this, toastStr));
    }

    @JavascriptInterface
    public void onSeeUser(String userId) {
        webView.post(new SeeUserTask(this, userId));
    }

    @JavascriptInterface
    public void onShareText(String shareText) {
        webView.post(new ShareTextTask(this, shareText));
    }

    @JavascriptInterface
    public void onPublishSucceed() {
        webView.post(new PublishSucceedTask(this));
    }

    @JavascriptInterface
    public void onShowLoading() {
        webView.post(new ShowLoadingTask(this));
    }

    @JavascriptInterface
    public void onLoadingDismiss() {
        webView.post(new DismissLoadingTask(this));
    }
}
