package com.mitetia.activity.setting;

import android.view.View;

import com.mitetia.chat.HuanxinManager;
import com.mitetia.util.ObjectStore;

/**
 * Positive button of the logout dialog; clears the profile cache, the chat session and logs out
 * through HuanxinManager.
 */
class LogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ObjectStore.getInstance(activity).clear();
        HuanxinManager.getInstance().clearSessionAndLogout();
    }
}
