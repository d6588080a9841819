/*
 * Handles ClearCacheActivity's progress messages. A message with what 0 reports measuring and one
 * with what 1 reports clearing, each carrying a percentage in arg1. At 100 the handler swaps the
 * spinner for the done icon and sets the activity's state.
 */
package com.mitetia.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.util.CacheUtils;

class ClearCacheHandler extends Handler {

    final ClearCacheActivity activity;

    ClearCacheHandler(ClearCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.statusView.setText("正在加载" + msg.arg1 + "%");
                if (msg.arg1 == 100) {
                    activity.statusView.setText("发现临时文件" + activity.cacheSizeText);
                    activity.actionView.setText("确认清理");
                    activity.loadingIcon.clearAnimation();
                    activity.loadingIcon.setVisibility(View.GONE);
                    activity.doneIcon.setVisibility(View.VISIBLE);
                    // A cache size of 0 gives state 3 and overrides the action text just set. Any
                    // other size gives state 1, which enables the clear action.
                    if (activity.cacheSize == 0) {
                        activity.state = 3;
                        activity.actionView.setText("已是最佳状态，无需清理");
                    } else {
                        activity.state = 1;
                    }
                }
                break;
            case 1:
                activity.statusView.setText("正在清理" + msg.arg1 + "%");
                if (msg.arg1 == 100) {
                    // The files are deleted here on the handler's thread, and only when clearing
                    // progress reaches 100. Lower percentages only update the text.
                    CacheUtils.clearCache(ForeSeeApplication.context);
                    activity.statusView.setText("清理临时文件" + activity.cacheSizeText);
                    activity.actionView.setText("已清理");
                    activity.loadingIcon.clearAnimation();
                    activity.loadingIcon.setVisibility(View.GONE);
                    activity.doneIcon.setVisibility(View.VISIBLE);
                    activity.state = 2;
                }
                break;
            default:
                break;
        }
    }
}
