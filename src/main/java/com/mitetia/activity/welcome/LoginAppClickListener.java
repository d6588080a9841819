package com.mitetia.activity.welcome;

import android.view.View;

import com.mitetia.application.ForeSeeApplication;

class LoginAppClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginAppClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ForeSeeApplication.finishAll();
    }
}
