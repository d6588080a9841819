package com.mitetia.fragment;

import android.view.View;

import com.mitetia.fragment.nearby.ShowCallback;

class HideNearbyHintListener implements ShowCallback {

    final FragmentNearby nearbyFragment;

    HideNearbyHintListener(FragmentNearby fragment) {
        this.nearbyFragment = fragment;
    }

    @Override
    public void onShowing() {
        nearbyFragment.headerLayout.setVisibility(View.GONE);
    }
}
