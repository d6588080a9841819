/*
 * Renders one constellation's overview card: header colour, icon, background picture, subtitle,
 * description and four read-only ratings, plus the detail button. Five parallel twelve-entry
 * arrays are all indexed by the con_position argument in the same order, from scorpion to libra.
 * An entry added or moved in one array must be matched in the others. Ratings come from an
 * optional Data argument, and the same Data objects are passed on when the detail button opens
 * FortuneDetailActivity.
 */
package com.mitetia.fragment.trait;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.entity.Data;
import com.mitetia.fragment.LazyFragment;
import com.mitetia.util.ScreenScaler;
import com.mitetia.view.RatingBarView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 单个星座的概览页
 */
@ContentView(R.layout.fragment_base_cons)
public class BaseConstellationFragment extends LazyFragment {
    //布局控件
    @ViewInject(R.id.constellation_icon)
    private ImageView iconView;
    @ViewInject(R.id.constellation_bg)
    private ImageView backgroundView;
    @ViewInject(R.id.constellation_overview_rating)
    private RatingBarView overviewRating;
    @ViewInject(R.id.constellation_career_rating)
    private RatingBarView careerRating;
    @ViewInject(R.id.constellation_wealth_rating)
    private RatingBarView wealthRating;
    @ViewInject(R.id.constellation_love_rating)
    private RatingBarView loveRating;
    @ViewInject(R.id.header_ll)
    private RelativeLayout headerLayout;
    @ViewInject(R.id.constellation_detail_button)
    private TextView detailButton;
    @ViewInject(R.id.constellation_subtitle)
    private TextView subtitleText;
    @ViewInject(R.id.constellation_description)
    private TextView descriptionText;
    //图标
    private int[] iconResIds = {
            R.mipmap.history_icon_scorpion,
            R.mipmap.history_icon_sagittarius,
            R.mipmap.history_icon_capricorn,
            R.mipmap.history_icon_aquarius,
            R.mipmap.history_icon_pisces,
            R.mipmap.history_icon_aries,
            R.mipmap.history_icon_taurus,
            R.mipmap.history_icon_gemini,
            R.mipmap.history_icon_cancer,
            R.mipmap.history_icon_leo,
            R.mipmap.history_icon_virgo,
            R.mipmap.history_icon_libra,
    };
    //背景图
    private int[] backgroundResIds = {
            R.mipmap.big_temp_scorpion,
            R.mipmap.big_temp_sagittarius,
            R.mipmap.big_temp_capricorn,
            R.mipmap.big_temp_aquarius,
            R.mipmap.big_temp_pisces,
            R.mipmap.big_temp_aries,
            R.mipmap.big_temp_taurus,
            R.mipmap.big_temp_gemini,
            R.mipmap.big_temp_cancer,
            R.mipmap.big_temp_leo,
            R.mipmap.big_temp_virgo,
            R.mipmap.big_temp_libra,
    };
    //背景颜色
    private String[] colorHexes = {
            "#fe7264",
            "#f4be3b",
            "#f66bff",
            "#577bfe",
            "#fc8e42",
            "#ff72a9",
            "#4eaeff",
            "#ab6bfd",
            "#fe7264",
            "#895bfe",
            "#65c7ff",
            "#6888fd"
    };
    //副标题
    private int[] subtitleResIds = {
            R.string.Scorpion,
            R.string.Sagittarius,
            R.string.Capricorus,
            R.string.Aquarius,
            R.string.Pisces,
            R.string.Aries,
            R.string.Taurus,
            R.string.Gemini,
            R.string.Cancer,
            R.string.Leo,
            R.string.Virgo,
            R.string.Libra
    };
    //描述
    private int[] descriptionResIds = {
            R.string.Scorpion_checked,
            R.string.Sagittarius_checked,
            R.string.Capricorus_checked,
            R.string.Aquarius_checked,
            R.string.Pisces_checked,
            R.string.Aries_checked,
            R.string.Taurus_checked,
            R.string.Gemini_checked,
            R.string.Cancer_checked,
            R.string.Leo_checked,
            R.string.Virgo_checked,
            R.string.Libra_checked,
    };
    /**
     * Read back from the arguments in bindViews; ConstellationClickListener puts them into the
     * intent for the detail screen.
     */
    Data consData;
    Data tomorrowData;
    //选中的星座位置
    int position = 0;
    /**
     * Creates a card without fortune data, so its rating bars keep their layout values.
     */
    public static BaseConstellationFragment newInstance(int pos) {
        BaseConstellationFragment fragmentBase = new BaseConstellationFragment();
        Bundle argument = new Bundle();
        argument.putInt("con_position", pos);
        fragmentBase.setArguments(argument);
        return fragmentBase;
    }
    /**
     * 带运势数据创建实例
     */
    public static BaseConstellationFragment newInstanceWithData(
            int pos, Data consData, Data tomorrowData) {
        // Both Data objects travel as Serializable arguments, and either may be null; consData
        // alone drives the ratings, while ConstellationClickListener forwards both.
        BaseConstellationFragment fragmentBase = new BaseConstellationFragment();
        Bundle argument = new Bundle();
        argument.putInt("con_position", pos);
        argument.putSerializable("cons_data", consData);
        argument.putSerializable("tomorrow_data", tomorrowData);
        fragmentBase.setArguments(argument);
        return fragmentBase;
    }
    /**
     * 初始化界面
     */
    private void bindViews() {
        //评分条不可点击
        overviewRating.setClickable(false);
        careerRating.setClickable(false);
        loveRating.setClickable(false);
        wealthRating.setClickable(false);
        // position must be 0 to 11, since it indexes every lookup array below without a bounds
        // check.
        position = getArguments().getInt("con_position");
        //根据选中的星座设置头部的颜色
        headerLayout.setBackgroundColor(Color.parseColor(colorHexes[position]));
        consData =(Data)getArguments().getSerializable("cons_data");
        tomorrowData=(Data)getArguments().getSerializable("tomorrow_data");
        // Icon and background use the same index; for example, position 5 picks the aries icon and
        // the aries background.
        iconView.setImageResource(iconResIds[position]);
        backgroundView.setImageResource(backgroundResIds[position]);
        String constellationSubTitle = getString(subtitleResIds[position]);
        String constellationDescription = getString(descriptionResIds[position]);
        // A subtitle resource whose text is the literal word null hides the subtitle view instead
        // of showing it.
        if (constellationSubTitle.equals("null")) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setText(constellationSubTitle);
        }
        descriptionText.setText(constellationDescription);
        // Skipped for cards created through newInstance, which carry no data.
        if(consData!=null) {
            overviewRating.setRating(consData.getOverview());
            careerRating.setRating(consData.getCareer());
            wealthRating.setRating(consData.getWealth_fortune());
            loveRating.setRating(consData.getLove());
        }
    }
    /**
     * 加入按钮的监听事件
     */
    private void bindClickListeners() {
        // Needs position, consData and tomorrowData already set, which bindViews does first in
        // loadData.
        detailButton.setOnClickListener(new ConstellationClickListener(this));
    }
    @Override
    protected void loadData() {
        bindViews();
        bindClickListeners();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //布局载入
        return x.view().inject(this, inflater, container);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scaling and binding run after super.onViewCreated, on the view whose children were
        // injected into the fields.
        super.onViewCreated(view, savedInstanceState);
        ScreenScaler.scaleViewTree(view.findViewById(R.id.base_cons_layout), ScreenScaler.getScaleFactor(getActivity()), 0);
        loadData();
    }
}
