/*
 * Hides the soft keyboard whenever the message list is touched, using the window token of
 * whichever view has focus.
 */
package com.mitetia.activity.nearpeople;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener
    implements android.view.View.OnTouchListener
{

    final AnswerOtherActivity activity;

    HideKeyboardTouchListener(AnswerOtherActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        // getCurrentFocus() is null when no view holds focus, and the catch absorbs that case.
        try
        {
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Returning false leaves the event to the list, so it still scrolls.
        return false;
    }
}
