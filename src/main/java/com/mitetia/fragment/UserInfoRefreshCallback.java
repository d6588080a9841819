/*
 * Passes freshly loaded user info to HuanxinManager.saveUserInfo, so the stored copy follows the
 * server without FragmentMine redrawing.
 */
package com.mitetia.fragment;

import com.mitetia.chat.HuanxinManager;
import com.mitetia.entity.UserInfoData;
import com.mitetia.service.UserInfoCallback;

/**
 * Unlike UserInfoLoadCallback, this one does not touch the fragment.
 */
class UserInfoRefreshCallback implements UserInfoCallback {
    final FragmentMine fragment;

    UserInfoRefreshCallback(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(UserInfoData data) {
        // Null data and errors are both ignored.
        if (data != null) {
            HuanxinManager.getInstance().saveUserInfo(data);
        }
    }

    @Override
    public void onError(String result, int errorCode) {

    }
}
