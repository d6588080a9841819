package com.mitetia.fragment;

import android.view.View;

import com.mitetia.service.DynamicMessageCallback;
import com.mitetia.util.AppUtils;

import org.json.JSONObject;

class NewsSummaryListener implements DynamicMessageCallback {

    final FragmentNews newsFragment;

    NewsSummaryListener(FragmentNews fragment) {
        this.newsFragment = fragment;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject resData = new JSONObject(result);
            JSONObject backPush = resData.optJSONObject("backPush");
            newsFragment.commentCount = backPush.optInt("count");
            if (newsFragment.commentCount != 0) {
                newsFragment.serviceLayout.setVisibility(View.VISIBLE);
                newsFragment.unreadNoticeView.setVisibility(View.VISIBLE);
                newsFragment.unreadNoticeView.setText("" + newsFragment.commentCount);
            } else {
                newsFragment.unreadNoticeView.setVisibility(View.GONE);
            }
            JSONObject wishObject = resData.optJSONObject("wishBottle");
            if (wishObject != null) {
                newsFragment.lastUsername = wishObject.optString("nickName");
                newsFragment.userId = wishObject.optString("content");
                newsFragment.lastContent = wishObject.optString("time");
                newsFragment.pendingCount = wishObject.getInt("count");
                newsFragment.noticeBadgeView.setVisibility(View.VISIBLE);
                newsFragment.wishBadgeView.setVisibility(View.VISIBLE);
                newsFragment.noticeBadgeView.setText(newsFragment.lastUsername + ":" + newsFragment.userId);
                if (newsFragment.pendingCount > 0) {
                    newsFragment.wishLayout.setVisibility(View.VISIBLE);
                    newsFragment.unreadWishView.setVisibility(View.VISIBLE);
                    newsFragment.unreadWishView.setText("" + newsFragment.pendingCount);
                } else {
                    newsFragment.unreadWishView.setVisibility(View.GONE);
                }
                newsFragment.wishBadgeView.setText(AppUtils.getTimeAgo(newsFragment.lastContent));
            } else {
                newsFragment.pendingCount = 0;
                newsFragment.wishBadgeView.setVisibility(View.GONE);
                newsFragment.unreadWishView.setVisibility(View.GONE);
                newsFragment.noticeBadgeView.setVisibility(View.GONE);
            }
            JSONObject chatObject = resData.optJSONObject("gossip");
            if (chatObject != null) {
                newsFragment.commentLayout.setVisibility(View.VISIBLE);
                newsFragment.summaryText = chatObject.optString("nickName");
                newsFragment.detailText = chatObject.optString("content");
                newsFragment.timeText = chatObject.optString("time");
                newsFragment.chatCount = chatObject.getInt("count");
                newsFragment.chatBadgeView.setVisibility(View.VISIBLE);
                newsFragment.noticeView.setVisibility(View.VISIBLE);
                newsFragment.commentBadgeView.setVisibility(View.VISIBLE);
                newsFragment.noticeView.setText(newsFragment.summaryText + ":" + newsFragment.detailText);
                newsFragment.chatBadgeView.setText(AppUtils.getTimeAgo(newsFragment.timeText));
                newsFragment.commentBadgeView.setText("" + newsFragment.chatCount);
            } else {
                newsFragment.chatCount = 0;
                newsFragment.chatBadgeView.setVisibility(View.GONE);
                newsFragment.noticeView.setVisibility(View.GONE);
                newsFragment.commentBadgeView.setVisibility(View.GONE);
            }
            newsFragment.unreadCommentCount = newsFragment.commentCount + newsFragment.pendingCount + newsFragment.chatCount;
            if (newsFragment.unreadListener != null) {
                newsFragment.unreadListener.onIndexSelected(newsFragment.unreadCommentCount + newsFragment.unreadChatCount);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
