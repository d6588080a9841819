/*
 * Hosts ChatFragment in R.id.chat_container and passes the launching intent's extras through
 * unchanged as the fragment's arguments.
 */
package com.mitetia.chat;

import android.os.Bundle;

import com.mitetia.R;
import com.mitetia.base.BaseFragmentActivity;

import org.xutils.view.annotation.ContentView;

/**
 * 聊天界面: shows ChatFragment, which reads the extras userId and chatType (1 single, 2 group,
 * 3 chat room) as its arguments.
 */
@ContentView(R.layout.chat)
public class ChatActivity extends BaseFragmentActivity {
    ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatFragment = new ChatFragment();
        // If the intent has no extras, getExtras returns null and the fragment gets no arguments.
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.chat_container, chatFragment).commit();
    }
}
