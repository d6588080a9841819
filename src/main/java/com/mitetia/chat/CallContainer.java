package com.mitetia.chat;

import com.hyphenate.chat.EMCallManager.CallState;
import com.hyphenate.chat.EMCallStateChangeListener;

/**
 * Listens to the call state of one call screen and closes the screen when the call ends.
 */
class CallContainer implements EMCallStateChangeListener {
    final ChatContainer chatContainer;

    CallContainer(ChatContainer chatContainer) {
        this.chatContainer = chatContainer;
    }

    @Override
    public void onCallStateChanged(CallState callState) {
        if (callState == CallState.IDLE) {
            chatContainer.fragment.activity.runOnUiThread(new DisconnectTask(this));
        }
    }
}
