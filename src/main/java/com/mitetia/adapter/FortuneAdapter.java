/*
 * Pager adapter for a set of fortune fragments that also builds custom tab views. getPageTitle and
 * createTabView both read the static titles array by position, so the fragments list has to line
 * up with its five entries.
 */
package com.mitetia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;

import java.util.List;

public class FortuneAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private Context context;

    /**
     * Positions 0 to 4 are valid for both getPageTitle and createTabView; larger ones throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] titles = new String[]{"个性特点", "深度解析", "今日运势","明日运势", "今年运势"};

    public FortuneAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 生成自定义的tab View
     */
    public View createTabView(int pos){
        View tab = LayoutInflater.from(context).inflate(R.layout.tab_indicator,null);
        View layout = tab.findViewById(R.id.tab_indicator);
        ScreenScaler.scaleViewTree(layout,
                ScreenScaler.getScaleFactor(context) ,
                0);
        TextView tv = (TextView) tab.findViewById(R.id.tv_tab_title);
        // Each tab's text spans a third of the screen width minus a scaled 50; e.g. on a 1080 px
        // screen where the scaled value is 50, the width is 360 - 50 = 310 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ScreenScaler.getScreenWidth(context) / 3 - ScreenScaler.scaleDimension(50,context),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setText(titles[pos]);
        // Only the first tab gets this color here; the rest keep the color from the layout.
        if(pos == 0){
            tv.setTextColor(Color.parseColor("#333333"));
        }

        return tab;
    }
}
