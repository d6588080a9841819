/*
 * Gates touches on the fortune detail scroll view by the activity's isOpen flag, which onScroll
 * keeps in step with the scroll offset.
 */
package com.mitetia.activity.constellationtrait;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class FortuneScrollTouchListener
    implements View.OnTouchListener {

    final FortuneDetailActivity activity;

    FortuneScrollTouchListener(FortuneDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true marks the event as handled, so the scroll view's own touch handling does not
     * run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("TAG", "onTouch: isOpen=" + activity.isOpen);
        // consume touches once the header is collapsed
        return !activity.isOpen;
    }
}
