package com.mitetia.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitetia.util.AppConstants;

/**
 * Fires when SaveUserInfoListener broadcasts actionUpdateAvatar after a profile is cached.
 */
class MessageRefreshReceiver extends BroadcastReceiver {
	final ChatFragment owner;

	MessageRefreshReceiver(ChatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(AppConstants.actionUpdateAvatar)) {
			owner.messageList.refresh();
			String nickName = intent.getStringExtra("nickName");
			String userId = intent.getStringExtra("userId");
			// The title changes only when a nickname came with the broadcast and its userId
			// differs from the signed-in user's id.
			if (nickName != null && !userId.equals(AppConstants.userId)) {
				owner.titleBar.setTitle(nickName);
			}
		}

	}
}
