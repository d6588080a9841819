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
            newsFragment.serviceCount = backPush.optInt("count");
            if (newsFragment.serviceCount != 0) {
                newsFragment.serviceLayout.setVisibility(View.VISIBLE);
                newsFragment.unreadNoticeView.setVisibility(View.VISIBLE);
                newsFragment.unreadNoticeView.setText("" + newsFragment.serviceCount);
            } else {
                newsFragment.unreadNoticeView.setVisibility(View.GONE);
            }
            JSONObject wishObject = resData.optJSONObject("wishBottle");
            if (wishObject != null) {
                newsFragment.wishNickname = wishObject.optString("nickName");
                newsFragment.wishContent = wishObject.optString("content");
                newsFragment.wishTime = wishObject.optString("time");
                newsFragment.wishCount = wishObject.getInt("count");
                newsFragment.noticeBadgeView.setVisibility(View.VISIBLE);
                newsFragment.wishBadgeView.setVisibility(View.VISIBLE);
                newsFragment.noticeBadgeView.setText(newsFragment.wishNickname + ":" + newsFragment.wishContent);
                if (newsFragment.wishCount > 0) {
                    newsFragment.wishLayout.setVisibility(View.VISIBLE);
                    newsFragment.unreadWishView.setVisibility(View.VISIBLE);
                    newsFragment.unreadWishView.setText("" + newsFragment.wishCount);
                } else {
                    newsFragment.unreadWishView.setVisibility(View.GONE);
                }
                newsFragment.wishBadgeView.setText(AppUtils.getTimeAgo(newsFragment.wishTime));
            } else {
                newsFragment.wishCount = 0;
                newsFragment.wishBadgeView.setVisibility(View.GONE);
                newsFragment.unreadWishView.setVisibility(View.GONE);
                newsFragment.noticeBadgeView.setVisibility(View.GONE);
            }
            JSONObject gossipObject = resData.optJSONObject("gossip");
            if (gossipObject != null) {
                newsFragment.commentLayout.setVisibility(View.VISIBLE);
                newsFragment.commentNickname = gossipObject.optString("nickName");
                newsFragment.commentContent = gossipObject.optString("content");
                newsFragment.commentTime = gossipObject.optString("time");
                newsFragment.commentCount = gossipObject.getInt("count");
                newsFragment.commentTimeView.setVisibility(View.VISIBLE);
                newsFragment.commentTextView.setVisibility(View.VISIBLE);
                newsFragment.commentBadgeView.setVisibility(View.VISIBLE);
                newsFragment.commentTextView.setText(newsFragment.commentNickname + ":" + newsFragment.commentContent);
                newsFragment.commentTimeView.setText(AppUtils.getTimeAgo(newsFragment.commentTime));
                newsFragment.commentBadgeView.setText("" + newsFragment.commentCount);
            } else {
                newsFragment.commentCount = 0;
                newsFragment.commentTimeView.setVisibility(View.GONE);
                newsFragment.commentTextView.setVisibility(View.GONE);
                newsFragment.commentBadgeView.setVisibility(View.GONE);
            }
            newsFragment.unreadCommentCount = newsFragment.serviceCount + newsFragment.wishCount + newsFragment.commentCount;
            if (newsFragment.unreadListener != null) {
                newsFragment.unreadListener.onUnreadCountChanged(newsFragment.unreadCommentCount + newsFragment.unreadChatCount);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
