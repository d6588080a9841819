// Stand-in for the chat UI kit's EaseCommonUtils: one-line summary of a message.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;

public class EaseCommonUtils {
    private EaseCommonUtils() {
    }

    /** The text of a TXT message; "[图片]", "[语音]", "[视频]", "[文件]" or "[位置]" for media; "" otherwise. */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null || message.getType() == null) {
            return "";
        }
        switch (message.getType()) {
            case TXT:
                return message.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            case IMAGE:
                return "[\u56fe\u7247]";
            case VOICE:
                return "[\u8bed\u97f3]";
            case VIDEO:
                return "[\u89c6\u9891]";
            case FILE:
                return "[\u6587\u4ef6]";
            case LOCATION:
                return "[\u4f4d\u7f6e]";
            default:
                return "";
        }
    }

    /** The conversation type of an EaseConstant chat type (1 single, 2 group, 3 chat room). */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        }
        return chatType == EaseConstant.CHATTYPE_CHATROOM ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
    }
}
