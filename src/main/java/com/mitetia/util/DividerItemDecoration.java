/*
 * Draws the theme's listDivider drawable under each RecyclerView child that is attached, and
 * reserves the same height below every item. The constructor resolves the drawable once.
 * getItemOffsets makes room equal to the drawable's intrinsic height, and onDraw paints the
 * drawable into that room, spanning the parent's width inside its horizontal padding.
 */
package com.mitetia.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义RecyclerView的分隔线样式
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] attrs = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;

    public DividerItemDecoration(Context context) {
        TypedArray ta = context.obtainStyledAttributes(attrs);
        divider = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        drawDividers(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Adds space only at the bottom: a 2-pixel-high drawable leaves 2 pixels under each item
        // and nothing on the other sides.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    /**
     * 绘制分隔线
     * @param c
     * @param parent
     */
    public void drawDividers(Canvas c, RecyclerView parent) {
        // The divider spans the parent's inner width, not the child's, so child side margins do
        // not shorten it.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The cast requires every child's layout params to be RecyclerView.LayoutParams.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's bottom margin. With the child's bottom at 100, an
            // 8-pixel margin and a 2-pixel drawable, the divider covers 108 to 110.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
