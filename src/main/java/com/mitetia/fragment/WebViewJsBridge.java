/*
 * Exposes methods that page JavaScript can call, each posting its work to the web view so
 * activities start on the UI thread.
 */
package com.mitetia.fragment;

import android.webkit.JavascriptInterface;

import com.mitetia.view.X5WebView.WebViewJavaScriptFunction;
import com.mitetia.view.X5WebView.X5WebView;

class WebViewJsBridge implements WebViewJavaScriptFunction {
    final WebViewFragment fragment;
    final X5WebView webView;

    WebViewJsBridge(WebViewFragment fragment, X5WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override
    public void onJsFunctionCalled(String s) {

    }

    /*查看图片详情*/
    @JavascriptInterface
    public void onImageDetails(String imgURL, int position) {
        webView.post(new OpenImageDetailsRunnable(this, imgURL, position));
    }

    /*查看作者信息*/
    @JavascriptInterface
    public void onSeeUser(String userId) {
        webView.post(new OpenUserRunnable(this, userId));
    }
}
