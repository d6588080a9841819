/*
 * Opens the emotion chooser for the emotion row, passing the row's current text, and waits for the
 * result under request code 0x1105.
 */
package com.mitetia.fragment;

import android.content.Intent;

import com.mitetia.activity.user.ChooseEmotionActivity;
import com.mitetia.view.MyInputView;

class EmotionClickListener implements MyInputView.OnRightClickListener {
    final FragmentMine fragment;

    EmotionClickListener(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        // pendingIntent is a fragment field shared with the other row editors, so each tap
        // overwrites it.
        fragment.pendingIntent = new Intent(fragment.getActivity(),
                ChooseEmotionActivity.class);

        fragment.pendingIntent.putExtra("emotion", fragment.emotionView.getTextView().getText());

        fragment.startActivityForResult(fragment.pendingIntent, 0x1105);
    }
}
