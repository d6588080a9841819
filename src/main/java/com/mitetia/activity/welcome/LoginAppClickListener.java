/*
 * Handles a tap on the login screen by tearing down every open activity and starting a new
 * LoginActivity.
 */
package com.mitetia.activity.welcome;

import android.content.Intent;
import android.view.View;

import com.mitetia.application.ForeSeeApplication;

class LoginAppClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginAppClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes every screen, this conflicted one too, and opens a fresh login.
        ForeSeeApplication.finishAll();
        // The new screen is started from this activity's context after finishAll, because finish()
        // does not invalidate the context at once.
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    }
}
