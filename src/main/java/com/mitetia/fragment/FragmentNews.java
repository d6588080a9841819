/*
 * Shows the news screen: rows for chats, customer service, wishes and comments, the last chat
 * message with its relative time, and an unread badge. onResume reads the unread count from the
 * chat SDK and the cached last message from preferences, then calls refreshAll. refreshAll shows
 * or hides each row from MainMenuActivity's conversation list and the local comment and wish
 * tables, and starts server requests whose listeners receive this fragment. The chat message
 * listener is added in onResume and removed in onStop, so messages are heard only in between.
 * Clicking a row opens its activity and logs an analytics event.
 */
package com.mitetia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.mitetia.R;
import com.mitetia.activity.CommentAllActivity;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.activity.nearpeople.NearPeopleListActivity;
import com.mitetia.activity.newsfeed.ConversationListActivity;
import com.mitetia.activity.newsfeed.CostumerServiceActivity;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.CommentModel;
import com.mitetia.entity.WishBeanList;
import com.mitetia.service.ApiClient;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.util.ScreenScaler;
import com.mitetia.util.TimeAgoFormatter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新消息界面
 */
@ContentView(R.layout.fragment_news)
public class FragmentNews extends LazyFragment {
    @ViewInject(R.id.unreadHint)
    private TextView unreadCountView;
    @ViewInject(R.id.lastMessage)
    TextView lastMessageView;
    @ViewInject(R.id.lastTime)
    TextView lastTimeView;
    @ViewInject(R.id.news_chatLayout)
    RelativeLayout chatLayout;
    @ViewInject(R.id.news_serviceLayout)
    RelativeLayout serviceLayout;
    @ViewInject(R.id.news_wishLayout)
    RelativeLayout wishLayout;
    @ViewInject(R.id.news_commentLayout)
    RelativeLayout commentLayout;
    @ViewInject(R.id.commentTime)
    TextView commentTimeView;
    @ViewInject(R.id.commentText)
    TextView commentTextView;
    @ViewInject(R.id.wishBadge)
    TextView wishBadgeView;
    @ViewInject(R.id.commentBadge)
    TextView commentBadgeView;
    @ViewInject(R.id.noticeBadge)
    TextView noticeBadgeView;

    @ViewInject(R.id.service_count)
    TextView unreadNoticeView;
    @ViewInject(R.id.wish_count)
    TextView unreadWishView;
    @ViewInject(R.id.emptyIcon)
    private ImageView emptyIcon;
    @ViewInject(R.id.title)
    private TextView titleView;
    private View rootView;
    /**
     * Assigned in refreshAll; showLastMessage uses it, so it is null until the first refresh.
     */
    private ApiClient serviceClient;

    UnreadCountListener unreadListener;

    /**
     * Their sum is what updateUnreadCount reports to unreadListener.
     */
    int unreadChatCount, unreadCommentCount;

    String wishNickname = "", wishContent = "", wishTime = "", commentNickname = "", commentContent = "", commentTime = "";

    int wishCount = 0, commentCount = 0, serviceCount = 0;


    /**
     * Created with the fragment but registered only from onResume to onStop.
     */
    EMMessageListener messageListener = new NewsMessageListener(this);


    void showLastMessage(final EMMessage lastMessage) {

        // A null message leaves both views exactly as they were.
        if (lastMessage != null) {
            lastMessageView.setVisibility(View.VISIBLE);
            lastTimeView.setVisibility(View.VISIBLE);
            // Looks up the sender by user name; the listener gets both this fragment and the
            // message so it can fill the views once the answer arrives.
            serviceClient.getUserInfoData(lastMessage.getUserName(), new UserInfoMessageListener(this, lastMessage));

        }
    }

    void showMessages(final List<EMMessage> messages) {

        // Posts the refresh to the main thread, so this may be called from any thread.
        getActivity().runOnUiThread(new NewsMessageRefreshTask(this, messages));
    }

    private void loadServiceData() {

        // A separate client from serviceClient, created anew on every call.
        ApiClient apiClient = new ApiClient(getActivity());

        apiClient.getCustomerServiceItems(AppConstants.userId, new ServiceListResultListener(this));
    }

    private void updateChatBadge() {
        List<EMConversation> allConversations = ((MainMenuActivity) getActivity()).getConversations();
        // A null or empty conversation list hides the chat row.
        if (allConversations != null && allConversations.size() != 0) {
            chatLayout.setVisibility(View.VISIBLE);
        } else {
            chatLayout.setVisibility(View.GONE);
        }
    }

    private void updateCommentBadge() {

        try {
            // Rows are filtered by the signed-in user's id in the "bauid" column. A failed query is only
            // logged and leaves the row's visibility unchanged.
            List<CommentModel> unreadCommentList = ForeSeeApplication.db.selector(CommentModel.class).where("bauid", "=", AppConstants.userId).findAll();

            if (unreadCommentList != null && unreadCommentList.size() != 0) {
                commentLayout.setVisibility(View.VISIBLE);
            } else {
                commentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateWishBadge() {
        try {
            // Same filter as the comment query, on the wish table: no rows hides the wish row, and
            // an exception is only printed.
            List<WishBeanList> unreadWishList = ForeSeeApplication.db.selector(WishBeanList.class).where("bauid", "=", AppConstants.userId).findAll();
            if (unreadWishList != null && unreadWishList.size() != 0) {
                wishLayout.setVisibility(View.VISIBLE);
            } else {
                wishLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshAll() {
        // loadServiceData runs before serviceClient is replaced below, and it uses its own client.
        loadServiceData();
        updateChatBadge();
        updateCommentBadge();
        updateWishBadge();
        emptyIcon.setVisibility(View.INVISIBLE);
        titleView.setText(R.string.title_news);

        // Each refresh replaces the client, and showLastMessage later uses whichever one is
        // current.
        serviceClient = new ApiClient(getActivity());

        serviceClient.getDynamicMessages(AppConstants.userId, new NewsSummaryListener(this));
    }


    /**
     * One handler serves all five ids; title_left has no case below, so clicking it does nothing
     * here.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.title_left, R.id.news_chatLayout, R.id.news_commentLayout, R.id.news_wishLayout, R.id.news_serviceLayout})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_serviceLayout:
                startActivity(new Intent(getActivity(), CostumerServiceActivity.class));
                StatisticsAgent.onEvent(getActivity(), "112");
                break;
            case R.id.news_chatLayout:
                startActivity(new Intent(getActivity(), ConversationListActivity.class));
                StatisticsAgent.onEvent(getActivity(), "113");
                break;
            case R.id.news_commentLayout:
                startActivity(new Intent(getActivity(), CommentAllActivity.class));
                StatisticsAgent.onEvent(getActivity(), "114");
                break;
            case R.id.news_wishLayout:
                startActivity(new Intent(getActivity(), NearPeopleListActivity.class));
                StatisticsAgent.onEvent(getActivity(), "115");
                break;

        }
    }


    /**
     * May stay null; updateUnreadCount checks for that before calling it.
     */
    public void setUnreadListener(UnreadCountListener unreadListener) {
        this.unreadListener = unreadListener;
    }


    @Override
    protected void loadData() {
        // Runs when LazyFragment reports the fragment as shown again.
        refreshAll();

    }

    /**
     * A zero count hides the badge; unreadChatCount and the listener get every count, zero too.
     */
    public void updateUnreadCount() {
        int unreadCount = getUnreadCount();
        if (unreadCount > 0) {
            unreadCountView.setText(String.valueOf(unreadCount));
            unreadCountView.setVisibility(View.VISIBLE);

        } else {
            unreadCountView.setVisibility(View.INVISIBLE);
        }
        unreadChatCount = unreadCount;
        if (unreadListener != null) {
            unreadListener.onUnreadCountChanged(unreadChatCount + unreadCommentCount);
        }
    }

    public int getUnreadCount() {
        // Example: 10 unread in total, with chat-room conversations holding 3 of them, gives a
        // badge of 7.
        int chatUnraedCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        int roomUnreadCount = 0;
        // Only ChatRoom conversations are subtracted; single and group chats stay in the count.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                roomUnreadCount += conversation.getUnreadMsgCount();
            }
        }
        return chatUnraedCount - roomUnreadCount;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the @ContentView layout into container and fills the @ViewInject fields.
        rootView = x.view().inject(this, inflater, container);
        ScreenScaler.scaleViewTree(rootView.findViewById(R.id.news_layout), ScreenScaler.getScaleFactor(getActivity()), 0);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is updated before the listener is added, so it reflects messages that arrived
        // while stopped.
        updateUnreadCount();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        String lastUsername = AppUtils.getPreference(getActivity(), "last_username", "");
        String lastContent = AppUtils.getPreference(getActivity(), "last_content", "");
        long lastTime = AppUtils.getPreference(getActivity(), "last_time", 0L);

        // The line is shown only when both the sender name and the content were stored.
        if (!lastUsername.equals("") && !lastContent.equals("")) {
            lastMessageView.setVisibility(View.VISIBLE);
            lastMessageView.setText(lastUsername + ":" + lastContent);

        } else {
            lastMessageView.setVisibility(View.GONE);
        }

        // A stored time of 0 hides the time view.
        if (lastTime != 0) {
            lastTimeView.setVisibility(View.VISIBLE);
            lastTimeView.setText(TimeAgoFormatter.formatRelative(lastTime));

        } else {
            lastTimeView.setVisibility(View.GONE);
        }

        refreshAll();
        AppUtils.requestWishList(getActivity(), null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the addMessageListener call in onResume.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);

    }
}
