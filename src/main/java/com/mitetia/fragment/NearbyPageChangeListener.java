package com.mitetia.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.fragment.nearby.MagicalFragment;
import com.mitetia.fragment.nearby.WishFragment;
import com.analytics.agent.StatisticsAgent;

class NearbyPageChangeListener extends TabLayout.ViewPagerOnTabSelectedListener {

    final FragmentNearby nearbyFragment;

    NearbyPageChangeListener(FragmentNearby fragment, ViewPager viewPager) {
        super(viewPager);
        this.nearbyFragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        MagicalFragment magicalFragment = (MagicalFragment) nearbyFragment.fragments.get(1);
        WishFragment wishFragment = (WishFragment) nearbyFragment.fragments.get(2);
        int position = tab.getPosition();
        if (position == 0) {
            StatisticsAgent.onEvent(nearbyFragment.getActivity(), "109");
            ForeSeeApplication.enabled = true;
            nearbyFragment.mainActivity.showBottomBar();
            wishFragment.hideInput();
            magicalFragment.hideViews();
        } else if (position == 1) {
            nearbyFragment.mainActivity.hideBottomBar();
            ForeSeeApplication.enabled = false;
            nearbyFragment.mainActivity.setBackPressListener(new NearbyResetTabListener(this));
            magicalFragment.startAnimations();
            wishFragment.hideInput();
            nearbyFragment.hideKeyboard();
        } else if (position == 2) {
            nearbyFragment.mainActivity.hideBottomBar();
            ForeSeeApplication.enabled = false;
            nearbyFragment.mainActivity.setBackPressListener(new NearbyResetTabAltListener(this));
            wishFragment.setViewPager(nearbyFragment.viewPager);
            wishFragment.showInput();
            magicalFragment.hideViews();
        }
    }
}
