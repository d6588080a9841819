/*
 * Shows the chat conversation list in a ConversationListFragment and keeps it current while the
 * screen is active. A message listener is registered with the EMClient chat manager in onResume
 * and removed in onStop. Each batch of received messages goes through refreshConversations and a
 * ConversationRefreshTask posted to the UI thread, and ends in a fragment refresh.
 */
package com.mitetia.activity.newsfeed;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.base.BaseFragmentActivity;
import com.mitetia.fragment.ConversationListFragment;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.ScreenUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_coversation_list)
public class ConversationListActivity extends BaseFragmentActivity {
    @ViewInject(R.id.newsfeed_back_button)private ImageView backButton;
    @ViewInject(R.id.newsfeed_title_view) private TextView titleView;
    ConversationListFragment conversationFragment;
    /**
     * Created once per activity, so the same instance is added in onResume and removed in onStop.
     * A new object passed to removeMessageListener would not match the registered one.
     */
    EMMessageListener messageListener = new ConversationMessageListener(this);

    final void refreshConversations() {
        // runOnUiThread lets the listener call this from whatever thread delivers messages, while
        // the fragment is still touched only on the main thread.
        this.runOnUiThread(new ConversationRefreshTask(this));
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.scaleViewAndChildren(this.findViewById(R.id.upload_messages_panel), ScreenUtils.getRealScale(this), 0);
        conversationFragment = new ConversationListFragment();
        titleView.setText(R.string.string_messages);
        backButton.setOnClickListener(new ConversationBackClickListener(this));
        getSupportFragmentManager().beginTransaction()
            .add(R.id.upload_rl_bottom, conversationFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
}
