/*
 * Click handler for the login screen whose onClick has an empty body, so a tap on its view has no
 * effect.
 */
package com.mitetia.activity.welcome;

import android.view.View;

class LoginEmptyClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginEmptyClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
