/*
 * Watches AppConstants-free input on AnswerOtherActivity and sets its sendButton after every edit;
 * only afterTextChanged acts, and the other two callbacks are empty.
 */
package com.mitetia.activity.nearpeople;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The send button is enabled only while the input holds text.
 */
class InputTextWatcher implements TextWatcher {

    final AnswerOtherActivity activity;

    InputTextWatcher(AnswerOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null or zero length disables the button; a single space counts as text and enables it.
        activity.sendButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
