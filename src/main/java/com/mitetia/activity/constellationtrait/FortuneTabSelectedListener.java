/*
 * Colors the custom tab titles, dark for the selected tab and light grey for the others, and moves
 * the ViewPager to the selected tab's position.
 */
package com.mitetia.activity.constellationtrait;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.mitetia.R;

class FortuneTabSelectedListener
    implements TabLayout.OnTabSelectedListener {

    final FortuneDetailActivity activity;

    FortuneTabSelectedListener(FortuneDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Requires each tab to have a custom view holding tv_tab_title, which setupContent sets before
     * it registers this listener.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(Color.parseColor("#333333"));
        // When the pager is already on that page, this changes nothing.
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(Color.parseColor("#b1b1b1"));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
