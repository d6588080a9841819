/*
 * Handler that dispatches on msg.what: 0 loads the next numbered local HTML page, 1 calls
 * onLoadFinished on the activity, and 2 logs and toasts the text of the message object.
 */
package com.mitetia.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mitetia.util.AppUtils;

class BrowserHandler extends Handler {

    final BrowserActivity activity;

    BrowserHandler(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 加载下一个本地页面
                if (activity.loadLocalPages) {
                    // Pages are loaded in order by localPageIndex, e.g. index 3 loads 3.html. The
                    // index advances even when webView is null.
                    String url = "file:///sdcard/outputHtml/html/" + Integer.toString(activity.localPageIndex) + ".html";
                    if (activity.webView != null) {
                        activity.webView.loadUrl(url);
                    }
                    activity.localPageIndex++;
                    break;
                }
                // With loadLocalPages off, the method returns here and super.handleMessage is not
                // called.
                return;
            case 1:
                activity.onLoadFinished();
                break;
            case 2:
                Log.e("TAG", "handleMessage: " + msg.obj.toString());
                AppUtils.showToast(msg.obj.toString());
                break;
        }
        super.handleMessage(msg);
    }

}
