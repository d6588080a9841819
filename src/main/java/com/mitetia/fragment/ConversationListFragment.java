/*
 * Extends the EaseUI conversation list with a network-error banner, a long-press menu that deletes
 * a conversation, and a chat message listener. initView adds the banner to the inherited error
 * container, and onConnectionDisconnected fills its text depending on whether the device has any
 * network. setUpView registers the context menu, the item click handler and the message listener,
 * and onDestroyView removes that listener again.
 */
package com.mitetia.fragment;

import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mitetia.R;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.util.NetUtils;

public class ConversationListFragment extends EaseConversationListFragment {

    private TextView errorText;
    private EMMessageListener messageListener;

    @Override
    protected void initView() {
        super.initView();
        View errorView = View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorView);
        // onConnectionDisconnected writes to errorText, so initView must have run before any
        // disconnect is reported.
        errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        if (NetUtils.hasNetwork(getActivity())) {
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            errorText.setText(R.string.the_current_network);
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Becomes deleteConversation's second argument: only the delete_message item sets it true,
        // and any other item leaves it false.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        // The cast to AdapterContextMenuInfo holds because the menu is registered on the list view
        // in setUpView; the position picks the conversation that was long-pressed.
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (tobeDeleteCons == null) {
            return true;
        }
        // A failed delete is only printed; the list is still refreshed and the item is still
        // reported as handled.
        try {
            // 删除此会话
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.getUserName(), deleteMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
        return true;
    }

    @Override    
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.delete_message, menu);
    }    

    @Override
    protected void setUpView() {
        super.setUpView();
        // 注册上下文菜单
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new ConversationItemClickListener(this));
        messageListener = new ChatMessageListener(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addMessageListener call in setUpView, so the listener does not outlive
        // the view.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

}
