/*
 * Registers a chat-service account for the logged-in user id on a background thread;
 * PhoneLoginListener starts it only for newly registered users. A failure is printed and shown to
 * the user as a toast.
 */
package com.mitetia.activity.welcome;

import android.os.Looper;

import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.hyphenate.chat.EMClient;

class AccountCreateTask implements Runnable {
    final PhoneLoginListener listener;

    AccountCreateTask(PhoneLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().createAccount(AppConstants.userId, "123456");
        } catch (Exception e) {
            e.printStackTrace();
            // A plain worker thread has no looper, and a toast needs one, so one is prepared here;
            // loop() then blocks this thread until the looper is quit.
            Looper.prepare();
            AppUtils.showToast(e.getMessage());
            // The loop only has to outlive the toast.
            AppUtils.quitLooperAfterToast();
            Looper.loop();
        }
    }
}
