/*
 * Parses the response into FragmentTrait.fortuneList and stores that list under the key
 * fortune_list in the app's cache. It then resets the pager adapter, so the pages rebuild from the
 * new list.
 */
package com.mitetia.fragment.trait;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.Data;
import com.mitetia.service.FortuneCallback;
import com.mitetia.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Takes the constellation/info answer, a plain array of Data (today's and tomorrow's fortune of
 * each sign), caches it for offline use and redraws the pager the way the offline branch does.
 */
class FortuneListCallback implements FortuneCallback {
    final FragmentTrait fragment;
    FortuneListCallback(FragmentTrait fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResult(String response) {
        fragment.fortuneList = new ArrayList<Data>(Arrays.asList(new com.google.gson.Gson().fromJson(response, Data[].class)));
        ForeSeeApplication.manager.putObject("fortune_list", (Serializable) fragment.fortuneList);
        fragment.viewPager.setAdapter(fragment.pagerAdapter);
        // Opens at the sign saved in the constellation_id preference, or at page 0 when none is
        // saved.
        fragment.viewPager.setCurrentItem(AppUtils.getPreference(fragment.getActivity(), "constellation_id", 0));
    }
}
