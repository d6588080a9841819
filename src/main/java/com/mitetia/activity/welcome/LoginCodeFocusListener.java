/*
 * When the watched view gains focus, sets the shown clear icon as clearPhoneImage's background;
 * losing focus changes nothing.
 */
package com.mitetia.activity.welcome;

import android.view.View;

import com.mitetia.R;

class LoginCodeFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginCodeFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.clearPhoneImage.setBackgroundResource(R.drawable.ic_clear_shown);
        }
    }
}
