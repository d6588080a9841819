package com.mitetia.fragment;

import android.view.View;

import com.mitetia.fragment.nearby.DismissCallback;

class ShowNearbyHintListener implements DismissCallback {

    final FragmentNearby nearbyFragment;

    ShowNearbyHintListener(FragmentNearby fragment) {
        this.nearbyFragment = fragment;
    }

    @Override
    public void onDismissed() {
        nearbyFragment.headerLayout.setVisibility(View.VISIBLE);
    }
}
