/*
 * Hosts the constellation pages in a ViewPager and supplies their fortune data. loadData first
 * attaches FortunePagerAdapter and jumps to the saved constellation_id page. It then loads
 * fortuneList, either from the server through FortuneListCallback or, when offline, from the
 * cached fortune_list object.
 */
package com.mitetia.fragment.trait;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitetia.R;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.Data;
import com.mitetia.fragment.LazyFragment;
import com.mitetia.service.ApiClient;
import com.mitetia.util.AppUtils;
import com.mitetia.util.ScreenScaler;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 星座运势-12星座
 */
@ContentView(R.layout.fragment_trait)
public class FragmentTrait extends LazyFragment {
    //星座适配器
    FortunePagerAdapter pagerAdapter;
    @ViewInject(R.id.app_view_pager)
    ViewPager viewPager;
    private View rootView;
    //数据源
    public List<Data> fortuneList = new ArrayList<Data>();
    /**
     * 初始化视图
     */
    private void setupPager() {
        pagerAdapter = new FortunePagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The saved constellation_id preference picks the start page, defaulting to the first one.
        viewPager.setCurrentItem(AppUtils.getPreference(getActivity(), "constellation_id", 0));
    }
    /**
     * 加载星座列表
     */
    private void loadFortuneList() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            new ApiClient(getActivity()).getFortuneList(new FortuneListCallback(this));
        } else {
            //如果没网络，显示缓存
            fortuneList = (List<Data>) ForeSeeApplication.manager.getObject("fortune_list");
            //如果本地数据为空
            if (fortuneList == null
                    || fortuneList.size() == 0) {
                // With a missing or empty cache, the pages show the signs without ratings.
                fortuneList = new ArrayList<Data>();
                return;
            }
            // With a usable cache, the same adapter is attached again and the saved page is
            // selected again, so the pager builds its pages anew.
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(AppUtils.getPreference(getActivity(),
                    "constellation_id", 0));
            pagerAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void loadData() {
        // setupPager must run first, since the offline branch of loadFortuneList uses
        // pagerAdapter.
        setupPager();
        loadFortuneList();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //加载布局
        rootView = x.view().inject(this, inflater, container);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScreenScaler.scaleViewTree(view.findViewById(R.id
                .title_bar_View), ScreenScaler.getScaleFactor(
                getActivity()), 0);
        // The first showing loads too; later ones come through onHiddenChanged.
        loadData();
    }
}
