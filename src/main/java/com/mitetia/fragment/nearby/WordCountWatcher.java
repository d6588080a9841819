package com.mitetia.fragment.nearby;

import android.text.Editable;
import android.text.TextWatcher;

import com.mitetia.util.AppUtils;

/**
 * 随许愿文字更新字数显示
 */
class WordCountWatcher implements TextWatcher {

	final WishFragment fragment;

	WordCountWatcher(WishFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Shows the input's current length against 500 in the word count. At 500 or more, every
	 * change shows the toast again, but the text is not cut.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int len = this.fragment.inputText.getText().length();
		if (len >= 500) {
			AppUtils.showToast("不得超过500字");
		}
		this.fragment.wordCountText.setText(len + "/500");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
