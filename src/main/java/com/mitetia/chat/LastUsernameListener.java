/*
 * Stores the nickname of the latest message's sender as the last_username preference. On error,
 * the previous value is left unchanged.
 */
package com.mitetia.chat;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.util.AppUtils;
import com.mitetia.entity.UserInfoData;
import com.mitetia.service.UserInfoCallback;

class LastUsernameListener implements UserInfoCallback {
    final MessageListener owner;

    LastUsernameListener(MessageListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(UserInfoData userInfoData) {
        AppUtils.putPreference(ForeSeeApplication.context, "last_username",
                userInfoData.getNickname());
    }

    @Override
    public void onError(String message, int value) {
    }
}
