/*
 * Keeps the avatar, content and send-time views of a message row from the other user, looked up
 * once so ChatAdapter and OtherAvatarCallback can fill them on each bind.
 */
package com.mitetia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;

/**
 * 功能描述 : 别人发送的信息
 */
class OtherMessageViewHolder extends RecyclerView.ViewHolder {

    TextView contentView;
    /**
     * Shown or hidden on each bind by ChatAdapter's five-minute gap rule.
     */
    TextView timeView;
    ImageView avatarView;
    final ChatAdapter adapter;

    public OtherMessageViewHolder(ChatAdapter adapter,View view) {
        super(view);
        this.adapter = adapter;
        avatarView = (ImageView) view.findViewById(R.id.chat_message_other_avatar);
        contentView = (TextView) view.findViewById(R.id.chat_message_other_content);
        timeView = (TextView) view.findViewById(R.id.chat_message_other_send_time);
    }
}
