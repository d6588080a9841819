/*
 * Hosts three nearby tabs (people, magical, wish) in a ViewPager tied to a TabLayout. onCreateView
 * inflates and injects the views and keeps the host as a MainMenuActivity, whose fragment manager
 * initTabs later uses, so the fragment has to be attached to that activity. onViewCreated scales
 * the title bar and then builds the tabs, while loadData does nothing. The magical tab's show and
 * dismiss callbacks hand this fragment to listeners that hide or show the nearby hint.
 */
package com.mitetia.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.mitetia.R;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.adapter.NearByAdapter;
import com.mitetia.fragment.nearby.MagicalFragment;
import com.mitetia.fragment.nearby.PeopleFragment;
import com.mitetia.fragment.nearby.WishFragment;
import com.mitetia.util.ScreenScaler;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FragmentNearby extends LazyFragment {
    @ViewInject(R.id.tabLayout)
    TabLayout tabLayout;
    @ViewInject(R.id.viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.header_layout)
    RelativeLayout headerLayout;

    private NearByAdapter pagerAdapter;
    /**
     * Order matters: the tab titles follow it, and initTabs casts the entry at index 1 to
     * MagicalFragment.
     */
    public List<Fragment> fragments;

    MainMenuActivity mainActivity;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nearby, null);
        // Fills tabLayout, viewPager and headerLayout from rootView; they stay null until this
        // runs.
        x.view().inject(this, rootView);
        Log.i("FragmentNearby", "onCreateView: " + getActivity());
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mainActivity = (MainMenuActivity) getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /**
         * 屏幕适配
         */
        View titleView = view.findViewById(R.id.nearby_title_layout);
        // Only the title subtree is scaled, by the factor computed for this activity's screen.
        ScreenScaler.scaleViewTree(titleView, ScreenScaler.getScaleFactor(getActivity()), 0);

        initTabs();
    }

    /**
     * 初始化标签页面
     */
    private void initTabs() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new PeopleFragment());
        fragments.add(new MagicalFragment());
        fragments.add(new WishFragment());
        //Adapter
        pagerAdapter = new NearByAdapter(mainActivity.getSupportFragmentManager(), fragments, mainActivity);
        String[] titles = new String[]{" 附 近 ", " 神 奇 ", " 愿 望 "};
        pagerAdapter.setTitles(titles);
        viewPager.setAdapter(pagerAdapter);
        //viewpager缓存两页

        viewPager.setOffscreenPageLimit(2);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(Color.rgb(0, 177, 254));
        tabLayout.setTabTextColors(Color.rgb(153, 153, 153), Color.rgb(255, 255, 255));
        // Set after setupWithViewPager, with this fragment and the pager passed to the listener.
        tabLayout.setOnTabSelectedListener(new NearbyPageChangeListener(this, viewPager));

        // Relies on MagicalFragment being added second.
        MagicalFragment magicalFragment = (MagicalFragment) fragments.get(1);
        magicalFragment.setShowCallback(new HideNearbyHintListener(this));
        magicalFragment.setDismissCallback(new ShowNearbyHintListener(this));
    }

    @Override
    protected void loadData() {

    }

    /**
     * Uses rootView's window token, so it needs onCreateView to have run.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }
}
