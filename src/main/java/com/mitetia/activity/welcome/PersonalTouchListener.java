/*
 * A touch on the profile screen moves focus to the content layout and hides the soft keyboard.
 */
package com.mitetia.activity.welcome;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PersonalTouchListener implements View.OnTouchListener {
    final PersonalActivity activity;

    PersonalTouchListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The layout must be focusable in touch mode for requestFocus to succeed and take focus
        // away from any text field.
        this.activity.contentLayout.setFocusableInTouchMode(true);
        this.activity.contentLayout.setFocusable(true);
        this.activity.contentLayout.requestFocus();
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.contentLayout.getWindowToken(), 0);
        // Returning false lets the touched view still receive the event.
        return false;
    }
}
