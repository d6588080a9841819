/*
 * Shows the short "calling" toast using the call screen's context. Toasts need a thread with a
 * Looper, so this is run on the main thread.
 */
package com.mitetia.chat;

import android.widget.Toast;

import com.mitetia.R;

class ShowToastTask implements Runnable {
    final CallScreen owner;

    ShowToastTask(CallScreen owner) {
        this.owner = owner;
    }

    public void run() {
        String text = owner.context.getResources().getString(R.string.calling);
        Toast.makeText(owner.context, text, Toast.LENGTH_SHORT).show();
    }
}
