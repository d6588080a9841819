/*
 * Lets the user pick a birth date and shows the matching constellation icon and date. onCreateView
 * injects the views with xUtils. onViewCreated scales the layout and hooks the date text to
 * BirthPickerClickListener, whose BirthSubmitListener checks the pick and writes birthDate,
 * constellationIndex and the views. On each onResume, restoreFromActivity repaints a selection
 * held by the hosting PersonalActivity and reports it through selectListener, which the host sets
 * with setSelectListener.
 */
package com.mitetia.fragment.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.activity.welcome.PersonalActivity;
import com.mitetia.base.BaseFragment;
import com.mitetia.util.AppUtils;
import com.mitetia.util.ScreenScaler;
import com.mitetia.view.DatePickDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择生日（星座）
 */
@ContentView(R.layout.fragment_choose_birth)
public class ChooseBirthFragment extends BaseFragment {
    /**
     * Shown until a constellation is chosen, then hidden by restoreFromActivity or by an accepted
     * pick.
     */
    @ViewInject(R.id.placeholder_image)
    ImageView placeholderImage;
    /**选择的星座相对应小图标*/
    @ViewInject(R.id.constellation_image)
    ImageView constellationImage;
    /**选择星座或星座对应的日期*/
    @ViewInject(R.id.birth_text)
    TextView birthText;
    /**
     * Created on the first click of birthText and reused for later clicks.
     */
    DatePickDialog datePickDialog;
    /**
     * May be null, in which case every report is skipped.
     */
    BirthSelectListener selectListener;
    private boolean initialized = false;
    /**星座对应资源坐标*/
    int constellationIndex = -1;
    /**生日，格式 年-月-日*/
    String birthDate = "";
    /**弹框显示时间 2010年11月12日*/
    private String displayDate = "";

    /**
     * Twelve icons, indexed 0 to 11 by a constellation index, so the -1 value must never be used
     * here.
     */
    int constellationIcons[] = new int[]{R.drawable.gz_1, R.drawable.gz_2, R.drawable.gz_3, R.drawable.gz_4,
            R.drawable.gz_5, R.drawable.gz_6, R.drawable.gz_7, R.drawable.gz_8, R.drawable.gz_9, R.drawable.gz_10,
            R.drawable.gz_11, R.drawable.gz_12};

    private void restoreFromActivity() {
        // The cast requires the host to be PersonalActivity, and any other host throws
        // ClassCastException.
        PersonalActivity parent = (PersonalActivity) getActivity();
        // -1 means the host holds no selection, so the views stay as they are.
        if (parent.selectedIndex != -1) {
            placeholderImage.setVisibility(View.GONE);
            constellationImage.setImageResource(constellationIcons[parent.selectedIndex]);
            // parent.displayDate is shown only when parent.birthday is set too.
            if (!TextUtils.isEmpty(parent.displayDate) && !TextUtils.isEmpty(parent.birthday)) {
                birthText.setText(parent.displayDate);
                birthDate = parent.birthday;
                displayDate = parent.displayDate;
                if (selectListener != null) {
                    // Passes the restored parent.selectedIndex back, since this fragment's
                    // constellationIndex stays -1 until a date is picked here. The age string must
                    // parse as an int.
                    selectListener.onBirthSelected(Integer.parseInt(AppUtils.getAgeFromBirthday(birthDate)), birthDate, displayDate, parent.selectedIndex);
                }
            }
        }
    }

    /**
     * 滚动选择日期
     */
    private void bindDatePicker() {
        // Every click opens the shared date dialog through BirthPickerClickListener.
        birthText.setOnClickListener(new BirthPickerClickListener(this));
    }

    /**
     * Must be set before onResume for the restored selection to be reported on the first resume.
     */
    public void setSelectListener(BirthSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields that the later
        // callbacks read.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a restored date is reported to selectListener again each time
        // the fragment returns.
        restoreFromActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 拉伸布局
        ScreenScaler.scaleViewTree(view.findViewById(R.id.constellation_layout), ScreenScaler.getScaleFactor(getActivity()), 0);
        // 绑定日期选择器
        bindDatePicker();
        Log.e("date", "" + AppUtils.getCurrentMonth());
        Log.e("date", "" + AppUtils.getCurrentDay());
    }
}
