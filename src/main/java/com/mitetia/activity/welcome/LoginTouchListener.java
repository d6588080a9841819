/*
 * On any touch on the login screen, this moves focus to the root layout, resets the phone clear
 * icon to idle and hides the soft keyboard.
 */
package com.mitetia.activity.welcome;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mitetia.R;

class LoginTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    LoginTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The root must be focusable in touch mode, or requestFocus fails and the text field keeps
        // focus.
        this.activity.rootLayout.setFocusable(true);
        this.activity.rootLayout.setFocusableInTouchMode(true);
        this.activity.rootLayout.requestFocus();
        this.activity.clearPhoneImage.setBackgroundResource(R.drawable.ic_clear_idle);
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.rootLayout.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
