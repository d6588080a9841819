package com.mitetia.fragment;

import com.mitetia.chat.HuanxinManager;
import com.mitetia.entity.UserInfoData;
import com.mitetia.service.UserInfoCallback;

/**
 * Unlike GabbleCallback, this one does not touch the fragment.
 */
class GabbleLoadCallback implements UserInfoCallback {
    final FragmentMine fragment;

    GabbleLoadCallback(FragmentMine fragment) {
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
