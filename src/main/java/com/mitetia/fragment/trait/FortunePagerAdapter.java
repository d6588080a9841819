/*
 * Builds each sign page from FragmentTrait.fortuneList by picking that sign's today and tomorrow
 * entries; the list is read when a page is created, so it must be filled before the adapter is
 * set.
 */
package com.mitetia.fragment.trait;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mitetia.entity.Data;

/**
 * The twelve sign pages in the order of constellation_id and conid (Aries first), so page i shows
 * type_id i+1. A state adapter, so that setting it on the pager again builds the pages anew from
 * the current fortuneList.
 */
class FortunePagerAdapter extends FragmentStatePagerAdapter {
    final FragmentTrait fragment;
    FortunePagerAdapter(FragmentTrait fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }
    /**
     * fate_type 1 is today's fortune and 2 tomorrow's; BaseConstellationFragment's own arrays
     * start at Scorpio, which is Aries-first index 7.
     */
    @Override
    public Fragment getItem(int position) {
        Data today = null;
        Data tomorrow = null;
        // Scans the whole list: any fate_type other than 1 counts as tomorrow, a later duplicate
        // replaces an earlier one, and a missing entry stays null.
        for (Data data : fragment.fortuneList) {
            if (data.getType_id() == position + 1) {
                if (data.getFate_type() == 1) {
                    today = data;
                } else {
                    tomorrow = data;
                }
            }
        }
        // For example, position 0 gives type_id 1 and index 5, and position 7 gives type_id 8 and
        // index 0.
        return BaseConstellationFragment.newInstanceWithData((position + 5) % 12, today, tomorrow);
    }
    @Override
    public int getCount() {
        return 12;
    }
}
