/*
 * Feeds the EaseUI notifier. The title and small icon are left to the notifier's defaults, and the
 * ticker is the sender's nickname plus a message digest. A tap opens the active call screen, or
 * otherwise the chat for the message's conversation.
 */
package com.mitetia.chat;

import android.content.Intent;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;
import com.hyphenate.chat.EMMessage.Type;
import com.hyphenate.easeui.model.EaseNotifier.EaseNotificationInfoProvider;
import com.hyphenate.easeui.utils.EaseCommonUtils;

class NotificationInfoProvider implements EaseNotificationInfoProvider {
    final HuanxinManager owner;

    NotificationInfoProvider(HuanxinManager owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle(EMMessage message) {
        //修改标题,这里使用默认
        return null;
    }

    @Override
    public int getSmallIcon(EMMessage message) {
        //设置小图标，这里为默认
        return 0;
    }

    @Override
    public String getDisplayedText(EMMessage message) {
        // 设置状态栏的消息提示，可以根据message的类型做相应提示
        String ticker = EaseCommonUtils.getMessageDigest(message, owner.context);
        if (message.getType() == Type.TXT) {
            // In text digests every bracketed token of 2 or 3 characters becomes [表情]; for
            // example, "hi[ab]" gives "hi[表情]".
            ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
        }
        // buildEaseUser always returns a non-null user in the code shown, so the nickname form is
        // used; a local miss also starts a server lookup.
        return owner.buildEaseUser(message.getFrom()) != null ? owner.buildEaseUser(message.getFrom()).getNick() + ": " + ticker : message.getFrom() + ": " + ticker;
    }

    @Override
    public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
        return null;
    }

    @Override
    public Intent getLaunchIntent(EMMessage message) {
        Intent intent = new Intent(owner.context, ChatActivity.class);
        // When both flags are set, the video call screen takes precedence over the voice one.
        if (owner.videoCalling) {
            intent = new Intent(owner.context, VideoCallActivity.class);
        } else if (owner.voiceCalling) {
            intent = new Intent(owner.context, VoiceCallActivity.class);
        } else {
            // 默认点击通知栏跳转至聊天界面
            ChatType chatType = message.getChatType();
            if (chatType == ChatType.Chat) { // 单聊信息
                intent.putExtra("userId", message.getFrom());
                // chatType is 1 for a single chat, 2 for a group and 3 for any other type; the
                // non-single types use the recipient id as userId.
                intent.putExtra("chatType", 1);
            } else { // 群聊信息
                // message.getTo()为群聊id
                intent.putExtra("userId", message.getTo());
                if (chatType == ChatType.GroupChat) {
                    intent.putExtra("chatType", 2);
                } else {
                    intent.putExtra("chatType", 3);
                }

            }
        }
        return intent;
    }
}
