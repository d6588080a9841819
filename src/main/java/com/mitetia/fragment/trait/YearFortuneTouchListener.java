/*
 * Makes the same decision as TodayFortuneTouchListener, but atTop and lastTouchY live on the
 * fragment, and atTop is refreshed from the scroll position on every event before the action is
 * examined.
 */
package com.mitetia.fragment.trait;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands a downward drag at the top of the page to the detail screen's scroll view, like
 * CharacterTouchListener.
 */
class YearFortuneTouchListener implements View.OnTouchListener {
    final YearFortuneFragment fragment;
    YearFortuneTouchListener(YearFortuneFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.atTop = fragment.scrollView.getScrollY() == 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press sets the reference point, so each move is measured from it; while
                // the detail screen is open, false is always passed.
                fragment.lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (fragment.activity.isOpen) {
                    fragment.requestParentDisallowIntercept(false);
                } else {
                    // At the top a downward move goes to the parent; otherwise the page keeps it.
                    fragment.requestParentDisallowIntercept(!fragment.atTop || event.getY() <= fragment.lastTouchY);
                }
        }
        return false;
    }
}
