/*
 * Shows one sign's fortune details: it reads the sign index and two serialized Data objects from
 * the launching intent, sets the sign icon, and fills a five-page ViewPager whose tabs come from a
 * scrollable TabLayout with custom tab views. The activity is also the scroll listener of its
 * MyScrollView. Every scroll, and every global layout through ScrollLayoutListener, runs onScroll.
 * onScroll flips isOpen and the shared AppConstants.headerScrolledAway flag and moves the floating
 * tab bar. FortuneScrollTouchListener reads isOpen to decide whether the scroll view receives
 * touches.
 */
package com.mitetia.activity.constellationtrait;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.AppConstants;
import com.mitetia.util.ScreenScaler;
import com.mitetia.adapter.FortuneAdapter;
import com.mitetia.base.BaseFragmentActivity;
import com.mitetia.entity.Data;
import com.mitetia.fragment.trait.AnalysisFragment;
import com.mitetia.fragment.trait.CharacterFragment;
import com.mitetia.fragment.trait.TodayFortuneFragment;
import com.mitetia.fragment.trait.YearFortuneFragment;
import com.mitetia.view.MyScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fortunedetail)
public class FortuneDetailActivity extends BaseFragmentActivity implements MyScrollView.OnScrollListener {

    /**
     * One drawable per sign, indexed by cons_id from the intent, from Aries at 0 to Pisces at 11;
     * an id outside 0..11 throws ArrayIndexOutOfBoundsException in setupContent.
     */
    public static int[] constellationIcons = {
        R.drawable.constellation_icon_aries,
        R.drawable.constellation_icon_taurus,
        R.drawable.constellation_icon_gemini,
        R.drawable.constellation_icon_cancer,
        R.drawable.constellation_icon_leo,
        R.drawable.constellation_icon_virgo,
        R.drawable.constellation_icon_libra,
        R.drawable.constellation_icon_scorpio,
        R.drawable.constellation_icon_sagittarius,
        R.drawable.constellation_icon_capricorn,
        R.drawable.constellation_icon_aquarius,
        R.drawable.constellation_icon_pisces
    };
    @ViewInject(R.id.constellation_icon)
    private ImageView constellationImage;
    @ViewInject(R.id.back_button)
    private ImageView backButton;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.scroll_view)
    MyScrollView scrollView;
    @ViewInject(R.id.ll_header)
    private RelativeLayout headerLayout;
    @ViewInject(R.id.rl_floating)
    private RelativeLayout floatingLayout;
    private int consId;
    private Data consData;
    private Data tomorrowData;
    private FortuneAdapter adapter;
    /**
     * Scroll offset in pixels at or past which the header counts as scrolled away; onCreate sets
     * it before setupContent registers the listeners that read it.
     */
    private int scrollThreshold;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Starts true, so the scroll view handles touches itself until onScroll sees an offset at or
     * past scrollThreshold.
     */
    public boolean isOpen = true;

    private void setupContent() {
        titleText.setText(R.string.fortune_detail_title);
        scrollView.setOnScrollListener(this);
        // Re-runs onScroll after each layout pass, so the floating tab bar is placed again even
        // when layout moves views without a scroll.
        findViewById(R.id.rl_parent).getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));

        // A missing cons_id defaults to 0, which selects the first icon.
        consId = getIntent().getIntExtra("cons_id", 0);
        consData = (Data) getIntent().getExtras().getSerializable("cons_data");
        tomorrowData = (Data) getIntent().getExtras().getSerializable("tomorrow_data");
        constellationImage.setImageResource(constellationIcons[consId]);

        // Page order is the tab order: two pages built from the sign id, then two
        // TodayFortuneFragment pages from cons_data and tomorrow_data, then a year page.
        fragments.add(CharacterFragment.newInstance(consId));
        fragments.add(AnalysisFragment.newInstance(consId));
        fragments.add(TodayFortuneFragment.newInstance(consData));
        fragments.add(TodayFortuneFragment.newInstance(tomorrowData));
        fragments.add(YearFortuneFragment.newInstance(consId));
        adapter = new FortuneAdapter(getSupportFragmentManager(), fragments, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new FortunePageChangeListener(this));

        // setupWithViewPager creates one tab per adapter page, so the loop below finds five tabs
        // to give custom views.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.createTabView(i));
        }
        // Registered after the custom views are set, because the listener looks up tv_tab_title
        // inside each tab's custom view.
        tabLayout.setOnTabSelectedListener(new FortuneTabSelectedListener(this));
        viewPager.setCurrentItem(0);
        bindScrollTouch();
    }

    private void bindBackButton() {
        backButton.setOnClickListener(new FortuneBackClickListener(this));
    }

    private void bindScrollTouch() {
        scrollView.setOnTouchListener(new FortuneScrollTouchListener(this));
    }

    @Override
    public void onBackPressed() {
        // Uses a slide-in-from-left enter animation as well, while the on-screen back button uses
        // no enter animation.
        finish();
        overridePendingTransition(R.anim.trans_from_left, R.anim.trans_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scales the view tree to the screen before any sizes are read.
        ScreenScaler.scaleViewTree(findViewById(R.id.rl_parent), ScreenScaler.getScaleFactor(this), 0);
        // 180 is a design-size value, converted to this screen's pixels by the same scaling.
        scrollThreshold = ScreenScaler.scaleDimension(180, this);
        setupContent();
        bindBackButton();
    }

    @Override
    public void onScroll(int y) {
        Log.e("TAG", "onScroll: y=" + scrollThreshold + "/scrollY=" + y);
        // For example, with a scaled threshold of 270, y=269 keeps the header open and y=270 marks
        // it scrolled away.
        if (y < scrollThreshold) {
            AppConstants.headerScrolledAway = false;
            isOpen = true;
        } else {
            AppConstants.headerScrolledAway = true;
            isOpen = false;
        }
        // keep the tab bar pinned to the top once the header has scrolled away
        int top = Math.max(y, headerLayout.getTop());
        // For example, with the header's top at 300, y=100 leaves the bar at 300 and y=500 puts it
        // at 500, which is the visible top of the scrolled content.
        floatingLayout.layout(0, top, floatingLayout.getWidth(), top + tabLayout.getHeight());
    }
}
