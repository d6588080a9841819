/*
 * A ViewPager whose intercept step catches any exception thrown by the base class and reports no
 * interception, so the touch goes on to the children.
 */
package com.mitetia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ExtendedViewPager extends ViewPager {
    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stays false if the base call throws, so the event is not claimed.
        boolean intercepted = false;

        try {
            intercepted = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intercepted;
    }
}
