/*
 * Sends a hundred messages through activity.handler, sleeping ten milliseconds after each, so one
 * run takes at least a second. The what code comes from the constructor and arg1 carries the step.
 */
package com.mitetia.activity.setting;

import android.os.Message;

/**
 * Counts arg1 from 1 to 100 in messages what=0 to ClearCacheHandler, which ends the phase at 100.
 */
class CacheSizeTask implements Runnable {
    final ClearCacheActivity activity;
    private final int what;

    CacheSizeTask(ClearCacheActivity activity) {
        this(activity, 0);
    }

    CacheSizeTask(ClearCacheActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void run() {
        for (int i = 1; i <= 100; i++) {
            // Taken from the handler's message pool and already targeted at that handler.
            Message msg = activity.handler.obtainMessage(what);
            msg.arg1 = i;
            activity.handler.sendMessage(msg);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
