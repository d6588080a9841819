/*
 * Tracks soft keyboard visibility on the answer screen from the gap between the root view's height
 * and the visible window frame, and scrolls to the newest message when the keyboard appears.
 */
package com.mitetia.activity.nearpeople;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    final AnswerOtherActivity activity;

    KeyboardLayoutListener(AnswerOtherActivity activity)
    {
        this.activity = activity;
    }

    public void onGlobalLayout()
    {
        Rect frame = new Rect();
        activity.rootView.getWindowVisibleDisplayFrame(frame);
        int top = frame.top;
        int visibleHeight = frame.bottom - frame.top;
        int rootViewHeight = activity.rootView.getRootView().getHeight();
        // Subtracting top removes the status bar. For example, root 1920 with frame 60..1920 gives
        // hidden 60, or 0 after top, so the keyboard counts as closed. Frame 60..1100 gives hidden
        // 880, or 820 after top, so it counts as open.
        int hiddenHeight = rootViewHeight - visibleHeight;
        // more than 150px hidden below the visible frame means the soft keyboard is up
        if(activity.keyboardShown)
        {
            // A gap of exactly 150 changes neither state.
            if(hiddenHeight - top < 150)
                activity.keyboardShown = false;
        } else
        if(hiddenHeight - top > 150)
        {
            activity.keyboardShown = true;
            activity.recyclerView.scrollToPosition(activity.messages.size() - 1);
        }
    }
}
