/*
 * Handles taps on the call screen's answer and hang-up buttons by driving the chat SDK's call
 * manager and updating the owning VoiceCallActivity's buttons; one instance serves both buttons,
 * told apart by view id.
 */
package com.mitetia.chat;

import android.view.View;

import com.mitetia.R;
import com.hyphenate.chat.EMClient;

/**
 * The buttons of a call screen: answer and hang up.
 */
class CallPanel implements View.OnClickListener {
    final VoiceCallActivity activity;

    CallPanel(VoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_answer_call:
                EMClient.getInstance().callManager().answerCall();
                activity.answerButton.setVisibility(View.GONE);
                break;
            case R.id.btn_hangup_call:
                // 挂断后由 CallStateListener 收到结束状态并关闭界面
                activity.hangupButton.setEnabled(false);
                EMClient.getInstance().callManager().endCall();
                break;
            default:
                break;
        }
    }
}
