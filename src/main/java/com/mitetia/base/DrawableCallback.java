/*
 * Failures are logged with their stack trace under the tag DrawableCallback. Cancellation and the
 * finish call do nothing unless a subclass overrides them.
 */
package com.mitetia.base;

import android.graphics.drawable.Drawable;
import android.util.Log;

import org.xutils.common.Callback;

/** Base of the handlers of loaded images: subclasses take onSuccess, the rest is optional. */
public abstract class DrawableCallback implements Callback.CommonCallback<Drawable> {
    @Override
    public abstract void onSuccess(Drawable result);

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e("DrawableCallback", "image failed", ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
