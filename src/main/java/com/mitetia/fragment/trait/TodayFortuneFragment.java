/*
 * Shows one day's fortune texts for love, career, wealth and health, plus a description, taken
 * from a Data object passed as the todayfortune_data argument. onViewCreated scales the scroll
 * view, stores the parent FortuneDetailActivity, attaches TodayFortuneTouchListener and then fills
 * the text views.
 */
package com.mitetia.fragment.trait;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.activity.constellationtrait.FortuneDetailActivity;
import com.mitetia.entity.Data;
import com.mitetia.fragment.LazyFragment;
import com.mitetia.util.ScreenScaler;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 星座运势-每日运势详情
 */
@ContentView(R.layout.fragment_fortune)
public class TodayFortuneFragment extends LazyFragment {
//布局控件
@ViewInject(R.id.text_love)
private TextView loveText;
@ViewInject(R.id.text_career)
private TextView careerText;
@ViewInject(R.id.text_wealth)
private TextView wealthText;
@ViewInject(R.id.text_health)
private TextView healthText;
@ViewInject(R.id.description)
private TextView descriptionText;
@ViewInject(R.id.scrollView)
ScrollView scrollView;

float scaleFactor;
private View rootView;
private Data data = null;
//父Activity
FortuneDetailActivity activity;
/**
 * The Data travels as a Serializable argument; null is allowed and leaves the texts as laid out.
 */
public static TodayFortuneFragment newInstance(Data data) {
        Bundle argument = new Bundle();
        argument.putSerializable("todayfortune_data", data);
        TodayFortuneFragment fragmentFortune = new TodayFortuneFragment();
        fragmentFortune.setArguments(argument);
        return fragmentFortune;
        }
/**
 * 请求父节点不要拦截触摸事件
 *
 * @param disallowIntercept true表示不允许父节点拦截
 */
void requestParentDisallowIntercept(boolean disallowIntercept) {
        // true keeps the parent from intercepting and sets isOpen to false; false lets the parent
        // intercept and sets isOpen to true.
        scrollView.getParent().requestDisallowInterceptTouchEvent
        (disallowIntercept);
        activity.isOpen = !disallowIntercept;
        }
@Override
protected void loadData() {

        data = (Data) getArguments().getSerializable("todayfortune_data");
        if (data != null) {
            loveText.setText(data.getLove_str());
            careerText.setText(data.getCareer_str());
            wealthText.setText(data.getWealth_str());
            healthText.setText(data.getHealth_str());
            descriptionText.setText(data.getDescription());
        }
        }
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        //加载布局
        rootView = inflater.inflate(R.layout.fragment_fortune, null);
        // The returned view is the one xUtils injects into the @ViewInject fields, which loadData
        // writes to; rootView comes from a separate inflation of the same layout.
        return x.view().inject(this, inflater, container);
        }
@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScreenScaler.scaleViewTree(view.findViewById(R.id
        .scrollView), ScreenScaler.getScaleFactor(getActivity()), 0);
        // Assigned before the touch listener is attached, because requestParentDisallowIntercept
        // reads it.
        activity = (FortuneDetailActivity)
        getActivity();
        scrollView.setOnTouchListener(new TodayFortuneTouchListener(this));
        loadData();
        }

}
