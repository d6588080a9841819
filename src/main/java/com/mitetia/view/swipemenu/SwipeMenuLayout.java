/*
 * Lays out a row as two children: the content view at index 0, sized to the row, and a horizontal
 * strip of image buttons placed just past the right edge. The list scrolls the row sideways by up
 * to getMenuWidth() to slide the strip into view. Each button reports its own index back to the
 * list.
 */
package com.mitetia.view.swipemenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One row of a SwipeMenuListView: the adapter's view fills the row and the menu lies to its right,
 * shown by scrolling the row by the menu's width.
 */
class SwipeMenuLayout extends ViewGroup {

    final SwipeMenu menu;
    final LinearLayout menuView;
    View contentView;
    /**
     * Adapter position the row currently shows, set by the list's adapter on every getView.
     */
    int position;

    SwipeMenuLayout(Context context, SwipeMenu menu, final SwipeMenuListView listView) {
        super(context);
        this.menu = menu;
        menuView = new LinearLayout(context);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            ImageView button = new ImageView(context);
            button.setBackground(item.getBackground());
            button.setImageResource(item.getIcon());
            button.setScaleType(ImageView.ScaleType.CENTER);
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuButtonClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
    }

    void setContentView(View view) {
        // Adds a view only when the adapter hands back a different one, so a reused content view
        // stays in place.
        if (contentView != view) {
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = view;
            addView(view, 0);
        }
    }

    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The content decides the row height, and the menu is then forced to that height and to
        // the summed item widths. contentView must be set before the first measure.
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentView.layout(0, 0, r - l, b - t);
        // Starts at the row's right edge, so the menu is hidden at scrollX 0 and exactly fills the
        // right end when scrollX equals the menu width.
        menuView.layout(r - l, 0, r - l + getMenuWidth(), b - t);
    }
}
