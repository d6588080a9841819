/*
 * Holds what a CallStateListener needs; the activity itself is reached through panel.activity.
 */
package com.mitetia.chat;

import android.content.Context;

/**
 * A call as its screen holds it: the screen's context and its buttons.
 */
class CallScreen {
    final Context context;
    final CallPanel panel;

    CallScreen(Context context, CallPanel panel) {
        this.context = context;
        this.panel = panel;
    }
}
