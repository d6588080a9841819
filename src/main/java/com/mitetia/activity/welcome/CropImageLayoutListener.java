/*
 * Sets the crop view's round clipping area once the view has been laid out and its real width and
 * height are known.
 */
package com.mitetia.activity.welcome;

import android.view.ViewTreeObserver;

class CropImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CropImageActivity activity;

    CropImageLayoutListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.clipView.setRoundArea(this.activity.clipView.getWidth(), this.activity.clipView.getHeight());
        // The listener is removed after the first call, so later layout passes do not reset the
        // area.
        this.activity.clipView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
