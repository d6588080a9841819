/*
 * Reacts to the SDK's call state changes for one call screen and ignores every state except IDLE;
 * on IDLE, runOnUiThread runs a DisconnectTask at once when already on the main thread, or
 * otherwise posts it there.
 */
package com.mitetia.chat;

import com.hyphenate.chat.EMCallManager.CallState;
import com.hyphenate.chat.EMCallStateChangeListener;

/**
 * Listens to the call state of one call screen and closes the screen when the call ends.
 */
class CallStateListener implements EMCallStateChangeListener {
    final CallScreen screen;

    CallStateListener(CallScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onCallStateChanged(CallState callState) {
        if (callState == CallState.IDLE) {
            screen.panel.activity.runOnUiThread(new DisconnectTask(this));
        }
    }
}
