/*
 * Calls the activity's onScroll with the scroll view's current offset whenever a page is selected.
 * Anything placed by scroll position is then worked out again, even though nothing scrolled.
 */
package com.mitetia.activity.constellationtrait;

import android.support.v4.view.ViewPager;

/**
 * Places the floating tab bar again for the page just selected, as ScrollLayoutListener does after
 * a layout pass.
 */
class FortunePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FortuneDetailActivity activity;
    FortunePageChangeListener(FortuneDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int position) {
        activity.onScroll(activity.scrollView.getScrollY());
    }
}
