/*
 * Extends the chat kit's chat screen with a refresh receiver and a delete context menu on the
 * message list. setUpView registers both; the receiver is registered on the host activity, so
 * onDestroy must unregister it there.
 */
package com.mitetia.chat;

import android.content.IntentFilter;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.mitetia.R;
import com.mitetia.util.AppConstants;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * The chat kit's chat screen. A partner's profile fetched later (actionUpdateAvatar) redraws the
 * messages and the title; a long press on a message offers to delete it.
 */
public class ChatFragment extends EaseChatFragment {
    private MessageRefreshReceiver refreshReceiver;

    @Override
    protected void setUpView() {
        super.setUpView();
        registerForContextMenu(messageList);
        refreshReceiver = new MessageRefreshReceiver(this);
        getActivity().registerReceiver(refreshReceiver, new IntentFilter(AppConstants.actionUpdateAvatar));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
        // Only the message itself can be deleted here.
        menu.removeItem(R.id.delete_conversation);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete_message) {
            // The menu info carries the long-pressed row's position, which maps to the message
            // shown in that row.
            EMMessage message = messageList.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
            conversation.removeMessage(message.getMsgId());
            // The message is removed from the stored conversation by its id, and then the list is
            // redrawn so the row goes away.
            messageList.refresh();
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when the view was never set up, and then there is nothing to unregister.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }
}
