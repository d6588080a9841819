/*
 * Runnable meant for a background thread: it registers an EMClient account for AppConstants.userId
 * and shows any failure as a toast.
 */
package com.mitetia.wxapi;

import android.os.Looper;

import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.hyphenate.chat.EMClient;

class CreateAccountTask implements Runnable {
    final WxLoginCallback callback;

    CreateAccountTask(WxLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().createAccount(
                    AppConstants.userId,
                    "123456");
        } catch (Exception e) {
            e.printStackTrace();
            // A plain worker thread has no Looper, so one is prepared for the toast; Looper.loop
            // then blocks this thread until the loop is quit.
            Looper.prepare();
            AppUtils.showToast(e.getMessage());
            // The loop only has to outlive the toast.
            AppUtils.quitLooperAfterToast();
            Looper.loop();
        }
    }
}
