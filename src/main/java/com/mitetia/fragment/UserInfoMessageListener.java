package com.mitetia.fragment;

import com.mitetia.entity.UserInfoData;
import com.mitetia.service.UserInfoCallback;
import com.mitetia.util.TimeAgoFormatter;
import com.hyphenate.chat.EMMessage;

class UserInfoMessageListener implements UserInfoCallback {

    final FragmentNews newsFragment;

    final EMMessage message;

    UserInfoMessageListener(FragmentNews fragment, EMMessage message) {
        this.newsFragment = fragment;
        this.message = message;
    }

    @Override
    public void onLoaded(UserInfoData userInfoData) {
        String content = "";
        switch (message.getType()) {
            case FILE:
                content = " [文件]";
                break;
            case VIDEO:
                content = " [视频]";
                break;
            case VOICE:
                content = " [语音]";
                break;
            case TXT:
                content = message.getBody().toString();
                content = content.substring(5, content.length() - 1);
                break;
            case IMAGE:
                content = " [图片]";
                break;
        }
        newsFragment.lastMessageView.setText(userInfoData.getNickname() + ":" + content);
        newsFragment.lastTimeView.setText(TimeAgoFormatter.formatRelative(message.getMsgTime()));
    }

    @Override
    public void onError(String messageText, int errorStatus) {
        //ignore
    }
}
