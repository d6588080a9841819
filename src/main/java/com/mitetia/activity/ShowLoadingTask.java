/*
 * Shows the browser activity's loading dialog. The dialog is created on first use and reused after
 * that, and it always gets the same fixed message before show.
 */
package com.mitetia.activity;

import com.mitetia.util.LoadingDialog;

class ShowLoadingTask implements Runnable {
    final BrowserJsInterface parent;

    ShowLoadingTask(BrowserJsInterface parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.loadingDialog == null) {
            parent.activity.loadingDialog = new LoadingDialog(parent.activity);
        }
        parent.activity.loadingDialog.setMessage("发布中");
        parent.activity.loadingDialog.show();
    }
}
