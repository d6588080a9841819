package com.mitetia.fragment;

import android.os.Handler;
import android.os.Message;

class WebViewHandler extends Handler {

    final WebViewFragment webFragment;

    WebViewHandler(WebViewFragment fragment) {
        super();
        this.webFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WebViewFragment.MSG_INIT_UI:
                webFragment.init();
                break;

        }
        super.handleMessage(msg);
    }
}
