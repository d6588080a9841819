/*
 * Receives the command-toast broadcast that MessageListener sends for each command message. Its
 * onReceive body is empty, so the broadcast has no effect here.
 */
package com.mitetia.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CmdToastReceiver extends BroadcastReceiver {
    final MessageListener owner;

    CmdToastReceiver(MessageListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
