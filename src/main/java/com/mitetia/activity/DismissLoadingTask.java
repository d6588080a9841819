/*
 * UI-thread task that closes the browser activity's loading dialog when one exists and is showing;
 * otherwise it does nothing.
 */
package com.mitetia.activity;

class DismissLoadingTask implements Runnable {
    final BrowserJsInterface parent;

    DismissLoadingTask(BrowserJsInterface parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.loadingDialog != null && parent.activity.loadingDialog.isShowing()) {
            parent.activity.loadingDialog.dismiss();
        }
    }
}
