/*
 * When the watched view gains focus, sets the shown clear icon as clearPhoneImage's background;
 * losing focus leaves it unchanged.
 */
package com.mitetia.activity.welcome;

import android.view.View;

import com.mitetia.R;

class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPhoneFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.clearPhoneImage.setBackgroundResource(R.drawable.ic_clear_shown);
        }
    }
}
