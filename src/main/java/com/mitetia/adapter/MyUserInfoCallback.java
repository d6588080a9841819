/*
 * Stores the avatar URL from a fetched user profile into ChatAdapter.myAvatar. Errors are ignored,
 * so myAvatar stays unset, and in neither case is anything redrawn.
 */
package com.mitetia.adapter;

import com.mitetia.entity.UserInfoData;
import com.mitetia.service.UserInfoCallback;

class MyUserInfoCallback implements UserInfoCallback {

    final ChatAdapter chatAdapter;

    MyUserInfoCallback(ChatAdapter chatAdapter){
        this.chatAdapter = chatAdapter;
    }

    @Override
    public void onLoaded(UserInfoData userInfoData) {
        chatAdapter.myAvatar = userInfoData.getAvatar();

    }

    @Override
    public void onError(String error, int errorCode) {

    }
}
