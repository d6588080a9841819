/*
 * Empties the wish input when its trimmed text still equals the tips_wishtext string, and switches
 * the text to a dark colour, so a tap on the field starts from an empty field.
 */
package com.mitetia.fragment.nearby;

import android.graphics.Color;
import android.view.View;

import com.mitetia.R;

class ClearHintClickListener implements View.OnClickListener {
    final WishFragment fragment;

    ClearHintClickListener(WishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.inputText.getText().toString().trim().equals(fragment.getString(R.string.tips_wishtext))) {
            fragment.inputText.setText("");
            fragment.inputText.setTextColor(Color.parseColor("#333333"));
        }
    }
}
