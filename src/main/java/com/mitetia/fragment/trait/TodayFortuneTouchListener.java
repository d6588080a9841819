/*
 * Decides on each move whether the page's parent may take the gesture and passes that choice to
 * requestParentDisallowIntercept; it returns false, so the touched view still handles every event.
 */
package com.mitetia.fragment.trait;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands a downward drag at the top of the page to the detail screen's scroll view, like
 * CharacterTouchListener.
 */
class TodayFortuneTouchListener implements View.OnTouchListener {
    final TodayFortuneFragment fragment;
    float lastTouchY;
    TodayFortuneTouchListener(TodayFortuneFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastTouchY is set only on press, so each move is compared with where the finger
                // went down. Down at 200 and a move to 250 at scroll 0 passes false; a move to 180
                // passes true.
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (fragment.activity.isOpen) {
                    fragment.requestParentDisallowIntercept(false);
                } else {
                    // At the top a downward move goes to the parent; otherwise the page keeps it.
                    fragment.requestParentDisallowIntercept(fragment.scrollView.getScrollY() != 0 || event.getY() <= lastTouchY);
                }
        }
        return false;
    }
}
