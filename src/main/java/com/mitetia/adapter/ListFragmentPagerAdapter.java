/*
 * Pages through a list of WebViewFragment instances with FragmentStatePagerAdapter. That adapter
 * saves the state of pages that leave the window and destroys their fragments, calling getItem
 * again when those pages return.
 */
package com.mitetia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.mitetia.fragment.WebViewFragment;

import java.util.List;

public class ListFragmentPagerAdapter extends FragmentStatePagerAdapter{

    private List<WebViewFragment> fragments;

    public ListFragmentPagerAdapter(FragmentManager fm, List<WebViewFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Adds nothing; the superclass creates or restores the fragment.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

}
