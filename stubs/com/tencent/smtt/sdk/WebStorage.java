// Stand-in for the X5 web storage: only the quota answer of the chrome client.
package com.tencent.smtt.sdk;

/**
 * Only QuotaUpdater here; the X5 class also lists and deletes stored data.
 */
public class WebStorage {
    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }
}
