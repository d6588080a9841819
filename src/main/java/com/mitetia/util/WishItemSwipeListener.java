/*
 * Horizontal swipes are taken from the RecyclerView once the finger has moved past the touch slop,
 * and more sideways than up or down. From then on onTouchEvent scrolls the touched row's content
 * within its swipe range, and on release snaps it fully open or shut. Only one row is open at a
 * time: openItem remembers it, and the next touch on any other row closes it.
 */
package com.mitetia.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swiping a wish row to the left slides it over to reveal its delete button; swiping it back, or
 * touching another row, closes it again. The locator gives the row under a point, its holder and
 * how far the row may slide (the delete button's width).
 */
public class WishItemSwipeListener implements RecyclerView.OnItemTouchListener {
    private final ViewHolderLocator locator;
    private final int touchSlop;
    private View touchedItem;
    private View openItem;
    private float downX;
    private float downY;
    private float lastX;
    private boolean swiping;

    public WishItemSwipeListener(Context context, ViewHolderLocator locator) {
        this.locator = locator;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            swiping = false;
            // This may be null when the touch lands between rows; moves are then never
            // intercepted.
            touchedItem = locator.findChildViewAt(downX, downY);
            // A touch on the open row itself leaves it open, so its delete button can still be
            // pressed.
            if (openItem != null && openItem != touchedItem) {
                openItem.scrollTo(0, 0);
                openItem = null;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && touchedItem != null) {
            float dx = Math.abs(event.getX() - downX);
            // Example: with a slop of 16, moving 20 right and 5 down starts a swipe, while 20
            // right and 25 down does not and lets the list scroll.
            if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                swiping = true;
                // lastX starts here, so the first scroll step is measured from where the swipe was
                // recognised, not from the down point.
                lastX = event.getX();
            }
        }
        // Returning true sends this event and the rest of the gesture to onTouchEvent.
        return swiping;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        int range = locator.getSwipeRange(locator.findViewHolder(touchedItem));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Moving the finger left raises scrollX and slides the content left. Example: range
            // 200, scrollX 50, finger moving from 300 to 260 gives x = 90.
            float x = touchedItem.getScrollX() + lastX - event.getX();
            touchedItem.scrollTo((int) Math.max(0, Math.min(range, x)), 0);
            lastX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Snaps at the halfway point: with range 200, a release at scrollX 101 opens fully and
            // one at 100 closes.
            boolean open = touchedItem.getScrollX() > range / 2;
            touchedItem.scrollTo(open ? range : 0, 0);
            openItem = open ? touchedItem : null;
            swiping = false;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
