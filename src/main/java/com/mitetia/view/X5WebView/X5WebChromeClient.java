/*
 * A WebChromeClient from the Tencent X5 SDK that only keeps the given activity, for subclasses to
 * use through the protected field.
 */
package com.mitetia.view.X5WebView;

import android.app.Activity;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Chrome client of the screen (activity) that shows the page.
 */
public class X5WebChromeClient extends WebChromeClient {
    protected final Activity activity;

    public X5WebChromeClient(Activity activity) {
        this.activity = activity;
    }
}
