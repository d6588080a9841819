// Stand-in for the X5 SDK entry: the stand-in renders with android.webkit, so there is no X5 core to download.
package com.tencent.smtt.sdk;

public class QbSdk {
    /**
     * Empty here: the flag is dropped.
     */
    public static void allowThirdAppDownload(boolean allow) {
    }
}
