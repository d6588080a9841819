package com.mitetia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.mitetia.R;
import com.mitetia.chat.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.hyphenate.easeui.EaseConstant;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {

    final ConversationListFragment listFragment;

    ConversationItemClickListener(ConversationListFragment fragment) {
        super();
        this.listFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        EMConversation conversation = listFragment.conversationListView.getItem(position);
        String username = conversation.getUserName();
        if (username.equals(EMClient.getInstance().getCurrentUser()))
            Toast.makeText(listFragment.getActivity(), R.string.easemob_not_chatwith_self, Toast.LENGTH_SHORT).show();
        else {
            // start chat acitivity
            Intent intent = new Intent(listFragment.getActivity(), ChatActivity.class);
            if (conversation.isGroup()) {
                if (conversation.getType() == EMConversationType.ChatRoom) {
                    intent.putExtra("chatType", EaseConstant.CHATTYPE_CHATROOM);
                } else {
                    intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                }
            }

            intent.putExtra("userId", username);
            listFragment.startActivity(intent);
            listFragment.getActivity().overridePendingTransition(R.anim.slide_to_left_in, R.anim.slide_to_left_out);
        }
    }
}
