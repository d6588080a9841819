package com.mitetia.fragment;

import com.mitetia.activity.Callback;

class NearbyResetTabListener implements Callback {

    final NearbyPageChangeListener pageListener;

    NearbyResetTabListener(NearbyPageChangeListener listener) {
        this.pageListener = listener;
    }

    @Override
    public void onDone() {
        pageListener.nearbyFragment.viewPager.setCurrentItem(0);
    }
}
