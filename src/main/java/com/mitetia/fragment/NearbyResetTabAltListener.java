package com.mitetia.fragment;

import com.mitetia.activity.Callback;

class NearbyResetTabAltListener implements Callback {

    final NearbyPageChangeListener pageListener;

    NearbyResetTabAltListener(NearbyPageChangeListener listener) {
        this.pageListener = listener;
    }

    @Override
    public void onDone() {
        pageListener.nearbyFragment.viewPager.setCurrentItem(0);
    }
}
