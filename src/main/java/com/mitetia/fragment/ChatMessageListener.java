/*
 * Refreshes the conversation list when chat messages arrive; command messages, read and delivery
 * acks, and message changes are ignored.
 */
package com.mitetia.fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class ChatMessageListener implements EMMessageListener {
    final ConversationListFragment fragment;

    ChatMessageListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The received batch itself is not read; the whole list is refreshed instead.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        //刷新ui
        fragment.refresh();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> message) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }
}
