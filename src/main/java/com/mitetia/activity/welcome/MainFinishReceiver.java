/*
 * Finishes MainActivity2 when the login-succeeded broadcast arrives, the same way
 * LoginFinishReceiver closes the login screen. Broadcasts with any other action are ignored.
 */
package com.mitetia.activity.welcome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitetia.util.AppConstants;

class MainFinishReceiver extends BroadcastReceiver {
    final MainActivity2 activity;

    MainFinishReceiver(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppConstants.actionLoginSucceed.equals(intent.getAction())) {
            this.activity.finish();
        }
    }
}
