// Stand-in for the chat UI kit's EaseChatMessageList: one conversation's messages, oldest first, rows built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/** Sent messages are shown on the right on blue, received ones on the left on grey. */
public class EaseChatMessageList extends ListView {
    private EMConversation conversation;
    private final List<EMMessage> messages = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each message becomes one plain text row holding its digest, aligned and coloured by
            // direction, unlike the UI kit, whose message adapter draws a chat row per message
            // type with avatar and bubble.
            TextView row = convertView instanceof TextView ? (TextView) convertView : newRow();
            EMMessage message = messages.get(position);
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            row.setGravity(sent ? Gravity.END : Gravity.START);
            row.setBackgroundColor(sent ? 0xffd6f0ff : 0xffeeeeee);
            row.setText(EaseCommonUtils.getMessageDigest(message, getContext()));
            return row;
        }
    };

    public EaseChatMessageList(Context context) {
        super(context);
        setAdapter(adapter);
    }

    private TextView newRow() {
        TextView row = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    /** Shows the logged-in user's conversation with {@code toChatUsername} (created when missing). */
    public void init(String toChatUsername, int chatType) {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        refresh();
    }

    /** Reads the conversation's messages again. */
    public void refresh() {
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        setSelection(messages.size() - 1);
    }

    public EMMessage getItem(int position) {
        return messages.get(position);
    }
}
