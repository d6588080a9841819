/*
 * Runnable that, when run, makes the main menu activity broadcast an Intent carrying the
 * login-succeeded action from AppConstants.
 */
package com.mitetia.activity;

import android.content.Intent;

import com.mitetia.util.AppConstants;

class BroadcastRunnable implements Runnable {
    final MainMenuActivity activity;

    BroadcastRunnable(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendBroadcast(new Intent().setAction(AppConstants.actionLoginSucceed));
    }
}
