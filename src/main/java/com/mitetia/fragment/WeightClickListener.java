/*
 * Opens the weight chooser seeded with the weight row's text and the weight title, and waits for
 * its result under request code 0x1107.
 */
package com.mitetia.fragment;

import android.content.Intent;

import com.mitetia.R;
import com.mitetia.activity.user.ChooseWeightActivity;
import com.mitetia.view.MyInputView;

class WeightClickListener implements MyInputView.OnRightClickListener {
    final FragmentMine fragment;

    WeightClickListener(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClick() {
        fragment.pendingIntent = new Intent(fragment.getActivity(),
                ChooseWeightActivity.class);

        fragment.pendingIntent.putExtra("weight", fragment.weightView.getTextView().getText());
        fragment.pendingIntent.putExtra("tittle", fragment.getResources().getString(R.string.weight));
        // Request codes 0x1105 to 0x1108 go to the emotion, height, weight and job choosers, so
        // each result can be told apart.
        fragment.startActivityForResult(fragment.pendingIntent, 0x1107);
    }
}
