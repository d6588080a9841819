/*
 * Shows a constellation's character text. The text is read from an HTML fragment asset chosen by
 * the character_position argument and rendered into a TextView inside a ScrollView. Touch
 * handling, shared with CharacterTouchListener through atTop, lastTouchY and
 * requestParentDisallowIntercept, decides whether a vertical drag scrolls the text or goes to the
 * parent activity.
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
 * 星座性格说明
 */
@ContentView(R.layout.fragment_character)
public class CharacterFragment extends LazyFragment {
    @ViewInject(R.id.text_character)
    private TextView contentText;
    @ViewInject(R.id.scrollView)
    ScrollView scrollView;

    //父Activity
    FortuneDetailActivity activity;
    private int position = 0;
    //垂直方向坐标
    float lastTouchY;
    //通过下面的标记来决定是否向父View请求截截滑动事件
    //视图是否位于顶端
    boolean atTop = true;
    public static CharacterFragment newInstance(int position) {
        CharacterFragment fragmentBase = new CharacterFragment();
        Bundle argument = new Bundle();
        argument.putInt("character_position", position);
        fragmentBase.setArguments(argument);
        return fragmentBase;
    }
    /**
     * 请求父节点不要拦截触摸事件
     * @param disallowIntercept true表示不允许父节点拦截
     */
    void requestParentDisallowIntercept(boolean disallowIntercept) {
        // true keeps the parent from intercepting and sets the activity's isOpen to false; false
        // does the opposite.
        scrollView.getParent().requestDisallowInterceptTouchEvent
                (disallowIntercept);
        activity.isOpen = !disallowIntercept;
    }
    /**
     * 获取内容文本
     */
    private String readContentAsset(int index) {
        try {
            // The index maps straight to a file name; for example, position 3 reads
            // data/char/char_3.txt.
            InputStream fileStream = getActivity().getAssets().open("data/char/char_" + index + ".txt");
            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8.
            int fileSize = fileStream.available();
            byte[] fileBuffer = new byte[fileSize];
            fileStream.read(fileBuffer);
            fileStream.close();
            return new String(fileBuffer, "utf-8");
        } catch (IOException e) {
            // A missing or unreadable asset is rethrown unchecked, so setup ends in a crash rather
            // than an empty page.
            throw new RuntimeException(e);
        }
    }
    @Override
    protected void loadData() {
        activity = (FortuneDetailActivity)
                getActivity();
        position = getArguments().getInt
                ("character_position");
        String htmlContentString = readContentAsset(position);
        // The asset body is wrapped into a full HTML page and converted with Html.fromHtml, so the
        // text keeps its markup styling.
        contentText.setText(Html.fromHtml("<!DOCTYPE html>" +
                "<html><head><meta " +
                "charset=\"UTF-8\"><title></title></head><body>" +
                htmlContentString + "</body></html>"));

        // Attached only after activity is assigned, because the touch path reaches
        // activity.isOpen.
        scrollView.setOnTouchListener(new CharacterTouchListener(this));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //加载布局
        return x.view().inject(this, inflater, container);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        float factor = ScreenScaler.getScaleFactor(getActivity());
        ScreenScaler.scaleViewTree(view.findViewById(R.id.scrollView), factor, 0);
        loadData();
        super.onViewCreated(view, savedInstanceState);
    }
}
