/*
 * Opens the job chooser in job mode, seeded with the occupation row's text, and waits for its
 * result under request code 0x1108.
 */
package com.mitetia.fragment;

import android.content.Intent;

import com.mitetia.activity.user.ChooseJobActivity;
import com.mitetia.view.MyInputView;

class OccupationClickListener implements MyInputView.OnRightClickListener {
    final FragmentMine fragment;

    OccupationClickListener(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        fragment.pendingIntent = new Intent(fragment.getActivity(),
                ChooseJobActivity.class);
        // The occupation row's text is read back by ProfileUpdateCallback when a profile update
        // succeeds.
        fragment.pendingIntent.putExtra("job", fragment.occupationView.getTextView().getText());
        fragment.pendingIntent.putExtra("SHOW_TYPE", ChooseJobActivity.TYPE_JOB);
        fragment.startActivityForResult(fragment.pendingIntent, 0x1108);
    }
}
