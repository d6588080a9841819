/*
 * Pager adapter for the nearby screens, whose tab titles are supplied separately through
 * setTitles.
 */
package com.mitetia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class NearByAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private final Context context;

    /**
     * Must be set before getPageTitle runs, or that call throws NullPointerException, and it needs
     * an entry for every fragment position.
     */
    private String[] titles;


    public NearByAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
