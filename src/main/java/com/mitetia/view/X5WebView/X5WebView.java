/*
 * A WebView from the Tencent X5 SDK that adds nothing beyond a constructor taking a Context.
 */
package com.mitetia.view.X5WebView;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view; the screens that hold it set its clients and settings.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }
}
