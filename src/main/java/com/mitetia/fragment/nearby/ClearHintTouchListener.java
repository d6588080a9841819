/*
 * Clears the input's hint on any touch. It returns false, so the touch still reaches the view's
 * own handling.
 */
package com.mitetia.fragment.nearby;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触碰输入框清空提示文字
 */
class ClearHintTouchListener implements View.OnTouchListener {

	final WishFragment fragment;

	ClearHintTouchListener(WishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.fragment.inputText.setHint("");
		return false;
	}
}
