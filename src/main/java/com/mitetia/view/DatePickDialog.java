package com.mitetia.view;

import android.app.Activity;
import android.text.format.Time;
import android.util.Log;
import android.view.View;

import com.mitetia.R;
import com.mitetia.base.CitySexPickerDialog;
import com.mitetia.view.wheelview.WheelView;
import com.mitetia.view.wheelview.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Date picker built on the city picker's three wheels. The province wheel holds years, the city
 * wheel months and the district wheel days.
 */
public class DatePickDialog extends CitySexPickerDialog {
    protected String[] mYearDatas;
    protected String[] mMonthDatas;
    protected String[] mDayDatas;
    private static int MIN_YEAR = 1900;
    protected Map<String, String[]> mMOnthsDatasMap = new HashMap<String, String[]>();
    protected Map<String, String[]> mDaysDatasMap = new HashMap<String, String[]>();

    protected String mCurrentYear;
    protected String mCurrentMonth;
    protected String mCurrentDay;

    private boolean isFirst = true;
    private OnSubmitParts onSubmitParts;

    public DatePickDialog(Activity context) {
        super(context);
        init();
    }

    public DatePickDialog(Activity context, int cityCode) {
        super(context, cityCode);
        init();
    }

    private void init() {
        mSelectorSex.setVisibility(View.GONE);
        setUpData();
    }

    /**
     * Returns the day labels for month m of year y from string resources. February depends on leap
     * year, and months 1, 3, 5, 7, 8, 10 and 12 use the long list. Returns null if m is not an
     * integer.
     */
    private String[] getDayData(String y, String m) {
        Log.e("TAG", "getDayData: 闰年吗？" + isLeapYear(y));
        List<String> dayList;
        String[] day = null;

        try {
            int i = Integer.parseInt(m);
            if (i == 2) {
                if (isLeapYear(y))
                    dayList = Arrays.asList(mViewCity.getResources().getStringArray(R.array.dayf));
                else
                    dayList = Arrays.asList(mContext.getResources().getStringArray(R.array.nodayf));
            } else if (i == 1 || i == 3 || i == 5 || i == 7 || i == 8 || i == 10 || i == 12) {
                dayList = Arrays.asList(mContext.getResources().getStringArray(R.array.oddmonth));
            } else {
                dayList = Arrays.asList(mContext.getResources().getStringArray(R.array.evenmonth));
            }
            day = new String[dayList.size()];
            for (int j = 0; j < dayList.size(); j++) {
                day[j] = dayList.get(j);
            }
        } catch (Exception e) {
            e.printStackTrace();
            day = null;
        }
        return day;
    }

    public interface OnSubmit {
        void onSubmit(String date);
    }

    public interface OnSubmitParts {
        void onSubmitParts(String year, String month, String day);
    }

    private OnSubmit onSubmit;

    public void setOnSubmit(OnSubmit onSubmit) {
        this.onSubmit = onSubmit;
    }

    public void setOnSubmitParts(OnSubmitParts onSubmitParts) {
        this.onSubmitParts = onSubmitParts;
    }

    /**
     * 判断是否为闰年
     */
    public static boolean isLeapYear(String y) {
        int year = Integer.parseInt(y);
        // Gregorian rule: 2000 and 2024 are leap years, 1900 is not.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Years must be loaded before the month and day wheels are filled, since both read maps keyed
     * by the selected year and month labels.
     */
    private void setUpData() {
        initYearData();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mYearDatas));
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateMonth();
        updateDays();
        // Only on first setup: select the last year, today's month (Time.month is 0-based, so it
        // is the index) and today's day (monthDay is 1-based, hence -1).
        if (isFirst) {
            Time t = new Time();
            t.setToNow();
            mViewProvince.setCurrentItem(mYearDatas.length - 1);
            mViewCity.setCurrentItem(t.month);
            mViewDistrict.setCurrentItem(t.monthDay - 1);
        }
    }

    /**
     * Month labels, after the year label and "-", are used as keys into mDaysDatasMap and are
     * parsed as integers by getDayData, so R.array.months must hold numeric strings.
     */
    private void updateDays() {
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentMonth = mMOnthsDatasMap.get(mCurrentYear)[pCurrent];
        String[] area = mDaysDatasMap.get(mCurrentYear + "-" + mCurrentMonth);
        // An unknown month gives a single blank entry rather than an empty wheel.
        if (area == null) {
            area = new String[]{""};
        }
        // The day wheel keeps its item, moved back to the last day of a shorter month.
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(mContext, area));
        mCurrentDay = area[mViewDistrict.getCurrentItem()];
    }

    /**
     * A year change rebuilds the month wheel and then the day wheel, since the day list depends on
     * the month.
     */
    private void updateMonth() {
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentYear = mYearDatas[pCurrent];
        String[] cities = mMOnthsDatasMap.get(mCurrentYear);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(mContext, cities));
        updateDays();
    }

    /**
     * Builds years from MIN_YEAR up to the current year, so a current year Y gives Y - 1899
     * entries, with the current year last.
     */
    protected void initYearData() {
        try {
            Time t = new Time();
            t.setToNow();
            int yearNow = t.year;
            int monthNow = t.month + 1;//0--11
            int dayNow = t.monthDay;

            mCurrentYear = Integer.toString(yearNow);
            mCurrentMonth = Integer.toString(monthNow);
            mCurrentDay = Integer.toString(dayNow);

            List<String> y = new ArrayList<String>();
            List<String> m = new ArrayList<String>();
            for (int i = MIN_YEAR; i <= yearNow; i++) {
                y.add(Integer.toString(i));
            }

            List<String> monthList = Arrays.asList(mContext.getResources().getStringArray(R.array.months));

            mMonthDatas = new String[monthList.size()];

            // Copies exactly 12 entries, so R.array.months must hold at least 12 items.
            for (int j = 0; j < 12; j++) {
                mMonthDatas[j] = monthList.get(j);
            }

            mYearDatas = new String[y.size()];
            for (int i = 0; i < y.size(); i++) {
                mYearDatas[i] = y.get(i);
                // Every year shares the same month array.
                mMOnthsDatasMap.put(mYearDatas[i], mMonthDatas);

                for (int d = 0; d < monthList.size(); d++) {
                    // Keyed by year and month label, e.g. "2024-2", so February follows its year.
                    mDayDatas = getDayData(y.get(i), monthList.get(d));
                    mDaysDatasMap.put(y.get(i) + "-" + monthList.get(d), mDayDatas);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm sends the date joined with "-" to onSubmit and the three parts to onSubmitParts, then
     * closes the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_btn_confirm:
                if (onSubmit != null)
                    onSubmit.onSubmit(mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay);
                if (onSubmitParts != null) {
                    onSubmitParts.onSubmitParts(mCurrentYear, mCurrentMonth, mCurrentDay);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        isFirst = false;
        if (wheel == mViewProvince) {
            updateMonth();
        } else if (wheel == mViewCity) {
            updateDays();
        } else if (wheel == mViewDistrict) {
            mCurrentDay = mDaysDatasMap.get(mCurrentYear + "-" + mCurrentMonth)[newValue];
        }
    }
}
