package com.mitetia.activity.setting;

import android.os.Message;

/**
 * Counts arg1 from 1 to 100 in messages what=1 to ClearCacheHandler, which ends the phase at 100.
 */
class CacheClearTask implements Runnable {
    final ClearCacheActivity activity;

    CacheClearTask(ClearCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 1; i <= 100; i++) {
            Message msg = activity.handler.obtainMessage(1);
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
