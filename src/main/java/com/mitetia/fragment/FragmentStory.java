/*
 * Shows two web pages as tabs, built from one comma-separated string holding the story and gossip
 * addresses for the signed-in user. onCreateView builds that string, and onViewCreated scales the
 * layout and calls setupPages, which splits the string and creates a WebViewFragment per tab under
 * the child fragment manager. onActivityResult reloads one of the two pages depending on the
 * result code. showSaveHint builds the hint dialog on first use and shows it while hintShown is
 * false.
 */
package com.mitetia.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitetia.R;
import com.mitetia.adapter.NearByAdapter;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;
import com.mitetia.util.ScreenScaler;
import com.mitetia.view.SaveHintDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 故事界面
 */
@ContentView(R.layout.fragment_story)
public class FragmentStory extends LazyFragment {
    @ViewInject(R.id.story_tab_layout)
    private TabLayout tabLayout;

    @ViewInject(R.id.pager)
    private ViewPager viewPager;

    private View rootView;

    private NearByAdapter pagerAdapter;

    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Static, so it is shared by every instance and picks the opening tab each time the pager is
     * set up.
     */
    public static int defaultPage = 0;
    private final int firstTab = 0, secondTab = 1;
    private final int requestCode = 101;
    private String urlText;
    /**
     * Index 0 is the story page and index 1 the gossip page, matching firstTab and secondTab.
     */
    public String[] urls;
    SaveHintDialog hintDialog;
    boolean hintShown = false;

    /**
     * The handler is given this fragment when it is created.
     */
    Handler handler = new StoryHandler(this);

    /**
     * viewPager绑定
     */
    private void setupPages() {
        parseUrls();

        initViewPager();
    }

    private void parseUrls() {
        // Example: "A,B" splits into {"A", "B"}.
        if (!urlText.isEmpty()) {
            urls = urlText.split(",");
        }
    }

    private void initViewPager() {
        // With two tabs, a limit of 1 keeps the other page alive.
        viewPager.setOffscreenPageLimit(1);

        // A recreated view builds its pages again, so the old entries go first.
        fragments.clear();
        WebViewFragment firstTabFragment = WebViewFragment.newInstance(firstTab, urls[firstTab]);
        // Only the first tab gets the page-finished listener.
        firstTabFragment.setOnPageFinishedListener(new StoryPageFinishedListener(this));
        fragments.add(firstTabFragment);

        WebViewFragment secondTabFragment = WebViewFragment.newInstance(secondTab, urls[secondTab]);
        fragments.add(secondTabFragment);

        // The child fragment manager keeps the pages nested under this fragment.
        pagerAdapter = new NearByAdapter(getChildFragmentManager(), fragments, getContext());
        String[] titles = new String[]{"星座故事", "七嘴八舌"};
        pagerAdapter.setTitles(titles);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(defaultPage);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        tabLayout.setSelectedTabIndicatorColor(Color.rgb(0, 177, 254));
        tabLayout.setTabTextColors(Color.rgb(153, 153, 153), Color.rgb(255, 255, 255));
    }

    final void showSaveHint() {
        // Built and configured once, then reused on later calls.
        if (hintDialog == null) {

            hintDialog = new SaveHintDialog(getActivity(), R.style.Dialog);
            hintDialog.setBgImage(R.drawable.guide_upload);
            hintDialog.setLeftImage(R.drawable.btn_ok);
            hintDialog.setRightImage(R.drawable.btn_cancel);
            hintDialog.setOnButtonOnclickListener(new SaveHintClickListener(this));

        }
        if (!hintShown) {
            hintDialog.show();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, not requestCode. 0x1114 needs a non-null data with a
        // "GossipList" extra; 0x1115 rebuilds the story URL from the signed-in user's id.
        if (resultCode == 0x1114) {
            ((WebViewFragment) fragments.get(secondTab)).loadUrl(data.getStringExtra("GossipList"));
        } else if (resultCode == 0x1115) {
            ((WebViewFragment) fragments.get(firstTab)).loadUrl(ApiUrls.constellationStoryUrl + "auid=" + AppConstants.userId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = x.view().inject(this, inflater, container);
        // Built here so the user id is read at view creation, before onViewCreated parses
        // it.
        urlText = ApiUrls.constellationStoryUrl + "auid=" + AppConstants.userId + "," + ApiUrls.gossipListUrl + "auid=" + AppConstants.userId;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /**
         * 屏幕适配
         */
        View containerLayout = view.findViewById(R.id.container_layout);
        ScreenScaler.scaleViewTree(containerLayout, ScreenScaler.getScaleFactor(getActivity()), 0);

        setupPages();
    }
}
