/*
 * Callback that a page's script calls with a tag string.
 */
package com.mitetia.view.X5WebView;

/**
 * An object that a page's script reaches as a JS interface of an X5WebView.
 */
public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
