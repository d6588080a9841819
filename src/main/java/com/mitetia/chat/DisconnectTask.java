package com.mitetia.chat;

import android.util.Log;
import android.view.animation.AlphaAnimation;

import com.mitetia.R;

/**
 * Runs the disconnect steps in order: notify the activity, fade the chat container from opaque to
 * transparent over 800 ms, then finish.
 */
class DisconnectTask implements Runnable {
    final CallStateListener owner;

    DisconnectTask(CallStateListener owner) {
        this.owner = owner;
    }

    public void run() {
        Log.d("AAA", "CALL DISCONNETED");
        // Reaches the activity through owner, screen and panel, so all three must be set when this
        // runs.
        owner.screen.panel.activity.onCallDisconnected();
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(800);
        owner.screen.panel.activity.findViewById(R.id.chatContainer).startAnimation(fadeOut);
        owner.screen.panel.activity.finish();
    }
}
