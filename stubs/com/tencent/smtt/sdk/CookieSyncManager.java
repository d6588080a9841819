// Stand-in for the X5 cookie sync manager: sync() writes android.webkit's cookies to storage.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        return instance;
    }

    public void sync() {
        // Blocks until the cookies are written, whereas android.webkit's CookieSyncManager.sync
        // only queues a sync.
        CookieManager.getInstance().flush();
    }
}
