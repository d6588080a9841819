/*
 * Receives the fetched profile for ChooseNickFragment. It fills the nickname field, reports the
 * nickname, and starts loading the avatar into avatarPreview. An error only shows its message as a
 * toast.
 */
package com.mitetia.fragment.register;

import com.mitetia.entity.UserInfoData;
import com.mitetia.service.UserInfoCallback;
import com.mitetia.util.AppUtils;

class NickInfoCallback implements UserInfoCallback {

	final ChooseNickFragment fragment;

	NickInfoCallback(ChooseNickFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoaded(UserInfoData infoData) {
		// A null profile leaves the screen unchanged.
		if (infoData != null) {
			this.fragment.nicknameInput.setText(infoData.getNickname());
			if (this.fragment.listener != null) {
				this.fragment.listener.onNicknameChanged(infoData.getNickname());
			}
			// The avatar loads into avatarPreview, the view loadUserInfo made visible, and
			// AvatarLoadCallback reports it when it arrives.
			this.fragment.loadAvatar(this.fragment.avatarPreview, infoData.getAvatar());
		}
	}

	@Override
	public void onError(String msg, int code) {
		AppUtils.showToast(msg);
	}

}
