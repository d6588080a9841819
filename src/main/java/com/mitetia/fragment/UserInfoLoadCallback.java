/*
 * Applies a user info load to FragmentMine. Success stores the data on the fragment and shows it.
 * An error shows the message as a toast, disables two controls and, only for the user's own
 * profile, may end the chat session.
 */
package com.mitetia.fragment;

import com.mitetia.chat.HuanxinManager;
import com.mitetia.entity.UserInfoData;
import com.mitetia.service.UserInfoCallback;

class UserInfoLoadCallback implements UserInfoCallback {
    final FragmentMine fragment;

    UserInfoLoadCallback(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(UserInfoData data) {
        // Assigned even when null, replacing any earlier user data.
        this.fragment.userInfo = data;

        if (data != null) {
            fragment.showUserInfo(data);
        }
    }

    @Override
    public void onError(String result, int errorCode) {
        // The server's text is shown as it is.
        fragment.showToast(result);

        // Any load error disables both controls.
        fragment.bottomBar.setEnabled(false);
        fragment.headerText.setEnabled(false);

        // 如果是好友的情况，不用退出华信
        if (!fragment.isOtherUser) {
            // Only codes 105 and 106 clear the session and log out.
            if (errorCode == 105 || errorCode == 106) {
                HuanxinManager.getInstance().clearSessionAndLogout();
            }
        }
    }
}
