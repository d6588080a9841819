package com.mitetia.activity.setting;

import android.view.View;

import com.mitetia.chat.HuanxinManager;

/**
 * Positive button of the logout dialog; clears the chat session and logs out through
 * HuanxinManager.
 */
class LogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HuanxinManager.getInstance().clearSessionAndLogout();
    }
}
