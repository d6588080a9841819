package com.mitetia.fragment;

import android.view.View;

import com.hyphenate.chat.EMMessage;

import java.util.List;

class NewsMessageRefreshTask implements Runnable {

    final FragmentNews newsFragment;

    final List messages;

    NewsMessageRefreshTask(FragmentNews fragment, List msgs) {
        this.newsFragment = fragment;
        this.messages = msgs;
    }


    @Override
    public void run() {
        newsFragment.updateUnreadCount();
        if (messages.size() != 0) {
            newsFragment.chatLayout.setVisibility(View.VISIBLE);
            EMMessage message = (EMMessage) messages.get(messages.size() - 1);
            newsFragment.showLastMessage(message);
        } else {
            newsFragment.lastMessageView.setVisibility(View.GONE);
        }
    }
}
