/*
 * Re-runs the activity's onScroll with the current scroll offset after each global layout, so the
 * floating tab bar is placed again after layout passes.
 */
package com.mitetia.activity.constellationtrait;

import android.view.ViewTreeObserver;

class ScrollLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener {

    final FortuneDetailActivity activity;

    ScrollLayoutListener(FortuneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.onScroll(activity.scrollView.getScrollY());
    }
}
