/*
 * Listens for chat SDK message events for ConversationListActivity. Only a batch of received
 * messages triggers a conversation refresh; the other four callbacks do nothing.
 */
package com.mitetia.activity.newsfeed;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class ConversationMessageListener implements EMMessageListener {

    final ConversationListActivity activity;

    ConversationMessageListener(ConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The list is not read, so each call leads to one full refresh of the conversation list
        // whatever the batch size.
        activity.refreshConversations();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        return;
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
        return;
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        return;
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        return;
    }
}
