/*
 * Runs on the fragment's handler. Message 10 ends the list's loading state and then redraws the
 * adapter from the models list; any other code is ignored.
 */
package com.mitetia.fragment.trait;

import android.os.Handler;
import android.os.Message;

class AnalysisHandler extends Handler {
    final AnalysisFragment fragment;
    AnalysisHandler(AnalysisFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                fragment.listView.finishLoading();
                //刷新列表
                fragment.adapter.notifyDataSetChanged();
            default:
                break;
        }
    }
}
