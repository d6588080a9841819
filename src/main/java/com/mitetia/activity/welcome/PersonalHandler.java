/*
 * Maps two of PersonalActivity's message codes to actions. The quit code closes every activity.
 * The login-succeeded code sends the broadcast that makes LoginFinishReceiver and
 * MainFinishReceiver finish their screens. Any other code is ignored.
 */
package com.mitetia.activity.welcome;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.util.AppConstants;

class PersonalHandler extends Handler {
    final PersonalActivity activity;

    PersonalHandler(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == this.activity.quitMessageCode) {
            ForeSeeApplication.finishAll();
        } else if (msg.what == this.activity.loginSucceedMessageCode) {
            this.activity.sendBroadcast(new Intent().setAction(AppConstants.actionLoginSucceed));
        }
    }
}
