/*
 * Starts sending a wish, but only when the network is up. It logs an analytics event, has the
 * handler collapse the input (message 2), then calls the fragment's sendWish. When offline it only
 * shows a toast.
 */
package com.mitetia.fragment.nearby;

import android.view.View;

import com.analytics.agent.StatisticsAgent;
import com.mitetia.R;
import com.mitetia.util.AppUtils;

/**
 * 发送按钮触碰事件
 */
class SendWishClickListener implements View.OnClickListener {

	final WishFragment fragment;

	SendWishClickListener(WishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isNetworkAvailable(this.fragment.getActivity())) {
			StatisticsAgent.onEvent(this.fragment.getActivity(), "111");
			// Sent before sendWish, so the input starts its collapse animation while the request
			// is under way.
			this.fragment.handler.sendEmptyMessage(2);
			this.fragment.sendWish();
		} else {
			AppUtils.showToast(this.fragment.getResources().getString(
					R.string.check_network));
		}
	}

}
