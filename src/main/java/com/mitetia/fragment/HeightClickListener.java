/*
 * Opens the height chooser seeded with the height row's text and the height title, and waits for
 * its result under request code 0x1106.
 */
package com.mitetia.fragment;

import android.content.Intent;

import com.mitetia.R;
import com.mitetia.activity.user.ChooseHeightActivity;
import com.mitetia.view.MyInputView;

class HeightClickListener implements MyInputView.OnRightClickListener {
    final FragmentMine fragment;

    HeightClickListener(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        fragment.pendingIntent = new Intent(fragment.getActivity(),
                ChooseHeightActivity.class);

        // The row text goes in as a CharSequence under "height", so the receiver must read it with
        // that key and type.
        fragment.pendingIntent.putExtra("height", fragment.heightView.getTextView().getText());
        fragment.pendingIntent.putExtra("tittle", fragment.getResources().getString(R.string.height));

        fragment.startActivityForResult(fragment.pendingIntent, 0x1106);
    }
}
