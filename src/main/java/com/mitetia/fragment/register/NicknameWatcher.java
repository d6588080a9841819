/*
 * Reports every nickname edit to the fragment's listener, trimmed, and reports empty text as "".
 */
package com.mitetia.fragment.register;

import android.text.Editable;
import android.text.TextWatcher;

class NicknameWatcher implements TextWatcher {

	final ChooseNickFragment fragment;

	NicknameWatcher(ChooseNickFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only fully empty text takes the else branch, while spaces-only text is trimmed, so "  "
		// is reported as "".
		if (!"".equals(s.toString())) {
			if (this.fragment.listener != null) {
				this.fragment.listener.onNicknameChanged(s.toString().trim());
			}
		} else {
			if (this.fragment.listener != null) {
				this.fragment.listener.onNicknameChanged("");
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
