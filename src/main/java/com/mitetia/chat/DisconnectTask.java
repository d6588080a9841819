package com.mitetia.chat;

import android.util.Log;
import android.view.animation.AlphaAnimation;

import com.mitetia.R;

/**
 * Runs the disconnect steps in order: notify the activity, fade the chat container from opaque to
 * transparent over 800 ms, then finish.
 */
class DisconnectTask implements Runnable {
    final CallContainer owner;

    DisconnectTask(CallContainer owner) {
        this.owner = owner;
    }

    public void run() {
        Log.d("AAA", "CALL DISCONNETED");
        // Reaches the activity through owner, chatContainer and fragment, so all three must be set
        // when this runs.
        owner.chatContainer.fragment.activity.onCallDisconnected();
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setDuration(800);
        owner.chatContainer.fragment.activity.findViewById(R.id.chatContainer).startAnimation(aa);
        owner.chatContainer.fragment.activity.finish();
    }
}
