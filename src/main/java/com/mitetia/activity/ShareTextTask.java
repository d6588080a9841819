/*
 * Stores text sent by the page as the browser activity's shareText; null or empty text leaves the
 * previous value in place.
 */
package com.mitetia.activity;

import android.text.TextUtils;

class ShareTextTask implements Runnable {
    final BrowserJsInterface parent;
    final String text;

    ShareTextTask(BrowserJsInterface parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(text)) {
            parent.activity.shareText = text;
        }
    }
}
