/*
 * Failures are logged with their throwable under the tag StringCacheCallback. Cancellation and the
 * finish call are ignored unless a subclass overrides them.
 */
package com.mitetia.base;

import android.util.Log;

import org.xutils.common.Callback;

/** Base of the handlers of text answers: subclasses take onSuccess, the rest is optional. */
public abstract class StringCacheCallback implements Callback.CommonCallback<String> {
    @Override
    public abstract void onSuccess(String result);

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e("StringCacheCallback", "request failed", ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
