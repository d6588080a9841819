/*
 * Shows the text a page sent as a short toast over the browser activity; it runs from the web
 * view's post queue.
 */
package com.mitetia.activity;

import android.widget.Toast;

class ToastTask implements Runnable {
    final BrowserJsInterface parent;
    final String message;

    ToastTask(BrowserJsInterface parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show();
    }
}
