/*
 * Opens the editor shared with the hate row, giving it the likes title and the likes row's current
 * text, and waits for the result under likesRequestCode.
 */
package com.mitetia.fragment;

import android.content.Intent;

import com.mitetia.activity.user.AddPersonLikeActivity;
import com.mitetia.view.MyInputView;

class LikesClickListener implements MyInputView.OnRightClickListener {
    final FragmentMine fragment;

    LikesClickListener(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        // Reusing the fragment's pendingIntent field means this replaces any intent left by
        // another row's tap.
        fragment.pendingIntent = new Intent(fragment.getActivity(),
                AddPersonLikeActivity.class);
        fragment.pendingIntent.putExtra("tittle", "喜欢");
        fragment.pendingIntent.putExtra("content", fragment.likesView
                .getTextView().getText());
        // likesRequestCode distinguishes this result from the hate editor's; both open
        // AddPersonLikeActivity.
        fragment.startActivityForResult(fragment.pendingIntent, fragment.likesRequestCode);
    }
}
