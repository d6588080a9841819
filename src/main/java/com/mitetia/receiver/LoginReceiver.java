/*
 * Closes the Activity it holds when a broadcast with the action AppConstants.actionLoginSucceed
 * arrives. Other actions are ignored, and a null activity makes the receiver do nothing.
 */
package com.mitetia.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitetia.util.AppConstants;

public class LoginReceiver extends BroadcastReceiver {

    private Activity activity;

    public LoginReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (AppConstants.actionLoginSucceed.equals(intent.getAction())) {
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
