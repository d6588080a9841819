/*
 * Holds five tab fragments in one container and switches them with hide and show. It also passes
 * on back presses, gallery and camera results, and the unread total. onCreate adds every fragment
 * in one transaction and hides all but currentTab, so changing tabs never re-creates a fragment.
 * Tab button changes go to MainTabCheckListener, FragmentNews reports counts through
 * UnreadCountListener, and a single-use back listener lets a tab take one back press. Chat login
 * and the version check start once the tabs are in place.
 */
package com.mitetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.mitetia.R;
import com.mitetia.base.BaseFragmentActivity;
import com.mitetia.chat.HuanxinManager;
import com.mitetia.fragment.FragmentMine;
import com.mitetia.fragment.FragmentNearby;
import com.mitetia.fragment.FragmentNews;
import com.mitetia.fragment.FragmentStory;
import com.mitetia.fragment.UnreadCountListener;
import com.mitetia.fragment.trait.FragmentTrait;
import com.mitetia.service.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The main screen after login: five tabs whose fragments are all added at start and switched with
 * show/hide, so LazyFragment loads a tab each time it is shown again.
 */
@ContentView(R.layout.mainmenu)
public class MainMenuActivity extends BaseFragmentActivity implements UnreadCountListener {
    @ViewInject(R.id.main_bottom_bar) private View bottomBar;
    @ViewInject(R.id.main_tab_group) private RadioGroup tabGroup;
    @ViewInject(R.id.main_unread_badge) private TextView unreadBadge;
    /**
     * Indexes 0..4 follow the order set in onCreate; onActivityResult relies on index 4 being the
     * profile fragment.
     */
    private Fragment[] fragments;
    /**
     * Index into fragments of the visible tab; starting at 0 leaves the first tab shown after
     * onCreate.
     */
    private int currentTab = 0;
    /**
     * Stored here first; the badge then reads it on the UI thread.
     */
    private int unreadCount;
    /** Set by a tab whose inner page the back key first leaves; used once. */
    private Callback backPressListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentMine mineFragment = new FragmentMine();
        // No OtherUserId: the tab shows one's own profile.
        mineFragment.setArguments(new Bundle());
        FragmentNews newsFragment = new FragmentNews();
        newsFragment.setUnreadListener(this);
        // In the order of the tab buttons: menu, present, notifacation, friends, my.
        fragments = new Fragment[]{new FragmentTrait(), new FragmentStory(), newsFragment,
                new FragmentNearby(), mineFragment};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // All five are added and none is replaced, so each keeps its state while hidden.
            transaction.add(R.id.main_content, fragments[i]);
            if (i != currentTab) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
        // The login and wheel screens close once the main menu is up.
        new Handler().post(new BroadcastRunnable(this));
        HuanxinManager.getInstance().login();
        new ApiClient(this).checkVersionUpdate(new UpdateCallback(this));
    }

    /**
     * The profile tab's photo picker (ActionDialog) starts the gallery (2048) and the camera (2049)
     * from this activity, so their results are handed on to that tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2048 || requestCode == 2049) {
            fragments[4].onActivityResult(requestCode, resultCode, data);
        }
    }

    public void switchTab(int index) {
        // Picking the tab already shown does nothing, so no empty transaction is made.
        if (index == currentTab) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(fragments[currentTab]).show(fragments[index])
                .commitAllowingStateLoss();
        currentTab = index;
    }

    @Override
    public void onBackPressed() {
        if (backPressListener != null) {
            backPressListener.onDone();
            // Cleared after one use, so the next back press takes the default path unless a tab
            // sets a listener again.
            backPressListener = null;
        } else {
            super.onBackPressed();
        }
    }

    public void setBackPressListener(Callback backPressListener) {
        this.backPressListener = backPressListener;
    }

    public void showBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
    }

    public void selectMineTab() {
        // Checking the button fires the group's change listener, the same path as a tap.
        tabGroup.check(R.id.tab_main_my);
    }

    /**
     * Conversations that hold messages, the one with the newest message first.
     */
    public List<EMConversation> getConversations() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        for (EMConversation conversation : conversations.values()) {
            // Empty conversations are skipped, so getLastMessage is only called where messages
            // exist.
            if (conversation.getAllMessages().size() != 0) {
                sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
            }
        }
        Collections.sort(sortList, new ConversationComparator(this));
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            // Only the conversations are returned, in sorted order; the times served only as sort
            // keys.
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * The news tab reports its unread total (chats and comments) here.
     */
    @Override
    public void onUnreadCountChanged(int count) {
        unreadCount = count;
        // The badge is updated on the UI thread, whatever thread reports the count.
        runOnUiThread(new RefreshRunnable(this));
    }

    /**
     * Shows the unread total on the news tab; hidden at 0.
     */
    void updateUnreadBadge() {
        unreadBadge.setText(String.valueOf(unreadCount));
        // Example: a count of 3 shows "3"; a count of 0 or below hides the badge.
        unreadBadge.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }
}
