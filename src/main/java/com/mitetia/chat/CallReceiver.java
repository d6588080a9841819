/*
 * Opens the call screen for an incoming call broadcast, but only when the chat client has a stored
 * login; the extras it sets are the ones VoiceCallActivity.onCreate reads.
 */
package com.mitetia.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;

/**
 * 来电广播：打开语音或视频通话界面
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            return;
        }
        // 拨打方username, 通话类型 voice / video
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        // Any type other than "video", including a missing one, opens the voice screen.
        Class<?> callActivity = "video".equals(type) ? VideoCallActivity.class : VoiceCallActivity.class;
        context.startActivity(new Intent(context, callActivity).putExtra("username", from)
                .putExtra("isComingCall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
