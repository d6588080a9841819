/*
 * Runs the wish screen's animation steps on the fragment's views, keyed by message code. Some
 * steps queue the next one. Code 2 fades the input out and sends 3 after 500 ms to hide it. Code 0
 * shows the success icon and sends 1 after 1200 ms, which clears the text, hides the icon, fades
 * the input back in and returns the pager to its first page.
 */
package com.mitetia.fragment.nearby;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.mitetia.R;

/**
 * 许愿动画：0 显示成功图标，1 恢复输入框，2 收起输入框，3 隐藏输入框
 */
class WishAnimationHandler extends Handler {

	final WishFragment fragment;

	WishAnimationHandler(WishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Sent by WishSaveCallback 500 ms after a successful save.
		if (msg.what == 0) {
			this.fragment.iconView.setVisibility(View.VISIBLE);
			this.fragment.iconView.setImageResource(R.drawable.ic_success_wish);
			this.fragment.iconView.startAnimation(AnimationUtils.loadAnimation(
					this.fragment.activity, R.anim.alpha_and_scale));
			this.fragment.handler.sendEmptyMessageDelayed(1, 1200);
		} else if (msg.what == 1) {
			this.fragment.inputText.setText("");
			this.fragment.iconView.setVisibility(View.GONE);
			this.fragment.inputLayout.setVisibility(View.VISIBLE);
			this.fragment.inputLayout.startAnimation(AnimationUtils
					.loadAnimation(this.fragment.activity, R.anim.alpha_up));
			// The pager may be unset, so the reset is skipped when it is null.
			if (this.fragment.viewPager != null) {
				this.fragment.viewPager.setCurrentItem(0);
			}
		} else if (msg.what == 2) {

			this.fragment.inputLayout.startAnimation(AnimationUtils
					.loadAnimation(this.fragment.activity, R.anim.alpha_down));
			// The 500 ms delay lets the fade-out play before code 3 sets the layout to GONE.
			this.fragment.handler.sendEmptyMessageDelayed(3, 500);
		} else if (msg.what == 3) {
			this.fragment.inputLayout.setVisibility(View.GONE);
		}
	}

}
