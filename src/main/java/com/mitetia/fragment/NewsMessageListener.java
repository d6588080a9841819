package com.mitetia.fragment;

import android.util.Log;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class NewsMessageListener implements EMMessageListener {

    final FragmentNews newsFragment;

    NewsMessageListener(FragmentNews fragment) {
        this.newsFragment = fragment;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        Log.e("message", "fragment");
        newsFragment.showMessages(messages);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // ignore
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
        // ignore
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        // ignore
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        // ignore
    }
}
