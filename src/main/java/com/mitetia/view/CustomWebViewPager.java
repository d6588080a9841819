/*
 * A ViewPager that only pages from touches below a fixed strip at its top. The strip height is
 * worked out once when the view is built, and both intercepting and touch handling check each
 * event's y against it.
 */
package com.mitetia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mitetia.util.ScreenScaler;

public class CustomWebViewPager extends ViewPager {

    public CustomWebViewPager(Context context) {
        super(context);
        init(context);
    }

    public CustomWebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Scaled 80 plus getTop(), read once in init; a later layout change does not update it.
     */
    private float slideH = 0;

    private void init(Context context) {
        slideH = ScreenScaler.scaleDimension(80, context) + getTop();
    }

    private boolean getIsIntercept(MotionEvent ev) {
        // Strict comparison, so a touch exactly on the boundary counts as inside the strip.
        if (ev.getY() > slideH) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getIsIntercept(ev)) {
            return super.onInterceptTouchEvent(ev);
        }
        // For touches in the strip, returning false leaves the events with the child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getIsIntercept(ev)) {
            return super.onTouchEvent(ev);
        }
        // Returning false here means the pager does not consume strip touches, so it never starts
        // a drag from them.
        return false;
    }
}
