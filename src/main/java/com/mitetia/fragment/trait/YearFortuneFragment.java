/*
 * Shows a constellation's yearly fortune: a title from the sign_arrays string array and an HTML
 * body read from an asset, both chosen by the yearfortune_position argument. onViewCreated loads
 * the titles and then calls loadData, which sets up the touch listener, reads and renders the
 * asset and sets the title. Touch handling shares atTop, lastTouchY and
 * requestParentDisallowIntercept with YearFortuneTouchListener to decide whether the text or the
 * parent activity takes a vertical drag.
 */
package com.mitetia.fragment.trait;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.activity.constellationtrait.FortuneDetailActivity;
import com.mitetia.fragment.LazyFragment;
import com.mitetia.util.ScreenScaler;

import java.io.IOException;
import java.io.InputStream;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 星座运势-年度运势
 */
@ContentView(R.layout.fragment_fortuneyear)
public class YearFortuneFragment extends LazyFragment {
    @ViewInject(R.id.text_title)
    private TextView titleText;
    @ViewInject(R.id.text_content)
    private TextView contentText;
    @ViewInject(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Filled from R.array.sign_arrays in onViewCreated and indexed by position, so that array
     * needs an entry for every position in use.
     */
    private String[] titles;
    //父Activity
    FortuneDetailActivity activity;
    //星座英文名
    public String[] signs = new String[]{
            "aries",
            "taurus",
            "gemini",
            "cancer",
            "leo",
            "virgo",
            "libra",
            "scorpio",
            "sagittarius",
            "capricornus",
            "aquarius",
            "pisces"
    };
    private int position = 0;
    //垂直方向坐标
    float lastTouchY;
    //通过下面的标记来决定是否向父View请求截截滑动事件
    //视图是否位于顶端
    boolean atTop = true;
    /**
     * 根据星座位置创建实例
     */
    public static YearFortuneFragment newInstance(int position) {
        Bundle compoundBundle = new Bundle();
        compoundBundle.putInt("yearfortune_position", position);
        YearFortuneFragment fragmentBase = new YearFortuneFragment();
        fragmentBase.setArguments(compoundBundle);
        return fragmentBase;
    }
    /**
     * 请求父节点不要拦截触摸事件
     * @param disallowIntercept true表示不允许父节点拦截
     */
    void requestParentDisallowIntercept(boolean disallowIntercept) {
        // true blocks parent interception and sets isOpen to false; false allows it and sets
        // isOpen to true.
        scrollView.getParent().requestDisallowInterceptTouchEvent
                (disallowIntercept);
        activity.isOpen = !disallowIntercept;
    }
    /**
     * 读取本地内容
     */
    private String readContentAsset(int index) {
        try {
            // There is no separator before the index, so position 0 reads
            // data/fortune/fortune0.txt.
            InputStream inputStream = getActivity().getAssets().open("data/fortune/fortune" + index + ".txt");
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            // A missing asset is rethrown unchecked and ends setup with a crash.
            throw new RuntimeException(e);
        }
    }
    @Override
    protected void loadData() {
        activity = (FortuneDetailActivity)
                getActivity();
        // Attached after activity is set, since requestParentDisallowIntercept reads activity.
        scrollView.setOnTouchListener(new YearFortuneTouchListener(this));
        position = getArguments().getInt(
                "yearfortune_position");
        String htmlContentString = readContentAsset(position);
        contentText.setText(Html.fromHtml("<!DOCTYPE html>" +
                "<html><head><meta charset=\"UTF-8\"><title></title></head><body>" + htmlContentString + "</body></html>"));
        // Needs titles, which onViewCreated loads before calling loadData; calling loadData
        // earlier would fail on a null array.
        titleText.setText(titles[position]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //加载布局
        return x.view().inject(this, inflater, container);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        float factor = ScreenScaler.getScaleFactor(getActivity());
        ScreenScaler.scaleViewTree(view.findViewById(R.id.scrollView), factor, 0);
        // Loaded before loadData runs, because loadData indexes this array by position.
        titles = getResources().getStringArray(R.array.sign_arrays);
        loadData();
    }
}
