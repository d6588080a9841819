/*
 * Opens the editor shared with the likes row, giving it this row's title string and the hate row's
 * current text, and waits for its result.
 */
package com.mitetia.fragment;

import android.content.Intent;

import com.mitetia.activity.user.AddPersonLikeActivity;
import com.mitetia.view.MyInputView;

class HateClickListener implements MyInputView.OnRightClickListener {
    final FragmentMine fragment;

    HateClickListener(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        // pendingIntent is a fragment field shared with the other row editors, so this tap
        // replaces whatever intent was there.
        fragment.pendingIntent = new Intent(fragment.getActivity(),
                AddPersonLikeActivity.class);
        fragment.pendingIntent.putExtra("tittle", "讨厌");
        fragment.pendingIntent.putExtra("content", fragment.hateView
                .getTextView().getText());

        // hateRequestCode distinguishes this result from the likes editor's, which opens the same
        // activity.
        fragment.startActivityForResult(fragment.pendingIntent, fragment.hateRequestCode);
    }
}
