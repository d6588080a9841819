/*
 * Keeps the avatar, content and send-time views of a message row sent by the current user, looked
 * up once so ChatAdapter and SelfAvatarCallback can fill them on each bind.
 */
package com.mitetia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;

/**
 * 功能描述 : 自己发送的信息显示
 */
class SelfMessageViewHolder extends RecyclerView.ViewHolder {

    TextView contentView;
    /**
     * Shown or hidden on each bind by ChatAdapter's five-minute gap rule.
     */
    TextView timeView;
    ImageView avatarView;
    final ChatAdapter adapter;

    public SelfMessageViewHolder(ChatAdapter adapter,View view) {
        super(view);
        this.adapter = adapter;
        avatarView = (ImageView) view.findViewById(R.id.chat_message_self_avatar);
        contentView = (TextView) view.findViewById(R.id.chat_message_self_content);
        timeView = (TextView) view.findViewById(R.id.chat_message_self_send_time);
    }
}
