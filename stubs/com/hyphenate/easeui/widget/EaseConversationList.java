// Stand-in for the chat UI kit's EaseConversationList: a ListView of conversations, rows built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EaseConversationList extends ListView {
    private List<EMConversation> conversations = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return EaseConversationList.this.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bindRow(position, convertView);
        }
    };

    public EaseConversationList(Context context) {
        super(context);
        setAdapter(adapter);
    }

    /** Shows {@code list}; the list is kept by reference, call {@link #refresh()} after changing it. */
    public void init(List<EMConversation> list) {
        conversations = list;
        adapter.notifyDataSetChanged();
    }

    /** The conversation at {@code position}, or null when out of range. */
    public EMConversation getItem(int position) {
        return position >= 0 && position < conversations.size() ? conversations.get(position) : null;
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Rows are two text lines, with the unread count in brackets after the name, unlike the UI
     * kit's conversation adapter, which inflates a row layout with avatar and a separate unread
     * badge.
     */
    private View bindRow(int position, View convertView) {
        LinearLayout row;
        TextView title;
        TextView detail;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            title = (TextView) row.getChildAt(0);
            detail = (TextView) row.getChildAt(1);
        } else {
            Context ctx = getContext();
            int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
            row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            title = new TextView(ctx);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            detail = new TextView(ctx);
            detail.setSingleLine(true);
            row.addView(title);
            row.addView(detail);
        }
        EMConversation c = getItem(position);
        int unread = c.getUnreadMsgCount();
        title.setText(displayName(c.getUserName()) + (unread > 0 ? " (" + unread + ")" : ""));
        EMMessage last = c.getLastMessage();
        detail.setText(last == null ? "" : EaseCommonUtils.getMessageDigest(last, getContext()) + "  "
                + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(last.getMsgTime())));
        return row;
    }

    private static String displayName(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        if (provider != null) {
            try {
                EaseUser user = provider.getUser(username);
                if (user != null && user.getNick() != null) {
                    return user.getNick();
                }
            } catch (RuntimeException e) {
                // The app's provider may fail (e.g. no database); fall back to the id.
            }
        }
        return username;
    }
}
