/*
 * A GridView that measures itself at the full height of all its rows, so it can sit inside a
 * scrolling parent.
 */
package com.mitetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** 不会与ScroollView 有冲突  */

public class GridViewInScrollView extends GridView {
    public GridViewInScrollView(Context context) {
        super(context);
    }

    public GridViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewInScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size within MeasureSpec's 30 size bits, since the top
        // two bits hold the mode; AT_MOST lets the grid take as much height as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
