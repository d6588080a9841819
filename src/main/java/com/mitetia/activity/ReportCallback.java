/*
 * Handles the reply to a report submission: the raw result is logged, and the screen goes back
 * only when the reply is exactly "ok".
 */
package com.mitetia.activity;

import android.util.Log;

import com.mitetia.service.StringCallback;

class ReportCallback implements StringCallback {
    final ReportActivity activity;

    ReportCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Log.e("report", result);
        if ("ok".equals(result)) {
            activity.back();
        }
    }
}
