package com.mitetia.activity.nearpeople;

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
        // Flag 2 is HIDE_NOT_ALWAYS.
        try
        {
            ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), 2);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Returning false leaves the touch to the RecyclerView, so the list still scrolls.
        return false;
    }
}
