/*
 * Shows the same short "calling" toast as ShowToastTask through the call screen's context, so it
 * also needs a thread with a Looper.
 */
package com.mitetia.chat;

import android.widget.Toast;

import com.mitetia.R;

class ShowToastTaskAlt implements Runnable {
    final CallScreen owner;

    ShowToastTaskAlt(CallScreen owner) {
        this.owner = owner;
    }

    public void run() {
        String text = owner.context.getResources().getString(R.string.calling);
        Toast.makeText(owner.context, text, Toast.LENGTH_SHORT).show();
    }
}
