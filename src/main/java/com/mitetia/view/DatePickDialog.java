/*
 * A year, month and day chooser built on the three-wheel picker dialog, with its sex selector
 * hidden. Construction runs initYearData, which lists the years from MIN_YEAR to the current year
 * and precomputes a month list for each year and a day list for each year-month key. setUpData
 * then fills the wheels and, on first setup, selects today. Wheel changes go through onChanged: a
 * year change calls updateMonth, which calls updateDays, so the month and day wheels and the
 * mCurrent fields stay in step. The confirm click reports those fields.
 */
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

public class DatePickDialog extends CitySexPickerDialog {
    protected String[] mYearDatas;
    protected String[] mMonthDatas;
    protected String[] mDayDatas;
    /**
     * The first year offered. The year wheel runs from here up to and including the current year.
     */
    private static int MIN_YEAR = 1900;
    /**
     * Maps each year label to its month labels. Every entry points at the same mMonthDatas array.
     */
    protected Map<String, String[]> mMonthsDatasMap = new HashMap<String, String[]>();
    protected Map<String, String[]> mDaysDatasMap = new HashMap<String, String[]>();

    protected String mCurrentYear;
    protected String mCurrentMonth;
    protected String mCurrentDay;

    /**
     * Stays true until the first wheel change, so setUpData selects today only on the initial
     * setup.
     */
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
     * Returns the day labels for the given month of the given year from string resources. February
     * depends on leap year, and months 1, 3, 5, 7, 8, 10 and 12 use the long list. Returns null if
     * monthLabel is not an integer.
     */
    private String[] getDayData(String year, String monthLabel) {
        Log.e("TAG", "getDayData: 闰年吗？" + isLeapYear(year));
        List<String> dayList;
        String[] days = null;

        try {
            int month = Integer.parseInt(monthLabel);
            // Leap years use the dayf list and other years use nodayf, so February's length
            // follows the year.
            if (month == 2) {
                if (isLeapYear(year))
                    dayList = Arrays.asList(mViewCity.getResources().getStringArray(R.array.dayf));
                else
                    dayList = Arrays.asList(mContext.getResources().getStringArray(R.array.nodayf));
            } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                    || month == 10 || month == 12) {
                dayList = Arrays.asList(mContext.getResources().getStringArray(R.array.oddmonth));
            } else {
                dayList = Arrays.asList(mContext.getResources().getStringArray(R.array.evenmonth));
            }
            // Copies the list into a new array, so each map entry gets its own array.
            days = new String[dayList.size()];
            for (int j = 0; j < dayList.size(); j++) {
                days[j] = dayList.get(j);
            }
        } catch (Exception e) {
            e.printStackTrace();
            days = null;
        }
        return days;
    }

    /** The key of a month's day list in mDaysDatasMap, e.g. "2024-2". */
    private static String dayKey(String year, String month) {
        return year + "-" + month;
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
        // A non-numeric year throws NumberFormatException; getDayData catches it as a null result.
        int year = Integer.parseInt(y);
        // Example: 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is
        // divisible by 400, so it is.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The years must be built before the adapters are set, and updateMonth must run before
     * updateDays, because each step reads the wheel filled by the one before.
     */
    private void setUpData() {
        initYearData();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mYearDatas));
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateMonth();
        updateDays();
        if (isFirst) {
            Time now = new Time();
            now.setToNow();
            // The last index is the current year, because the list ends at yearNow.
            mViewProvince.setCurrentItem(mYearDatas.length - 1);
            // Time.month is 0-based, which matches the month wheel index; monthDay is 1-based,
            // hence the minus one.
            mViewCity.setCurrentItem(now.month);
            mViewDistrict.setCurrentItem(now.monthDay - 1);
        }
    }

    /**
     * Month labels, joined to the year label by dayKey, are used as keys into mDaysDatasMap and are
     * parsed as integers by getDayData, so R.array.months must hold numeric strings.
     */
    private void updateDays() {
        // The month is read back through the year's list using the month wheel's position, so both
        // wheels must already have adapters.
        mCurrentMonth = mMonthsDatasMap.get(mCurrentYear)[mViewCity.getCurrentItem()];
        String[] days = mDaysDatasMap.get(dayKey(mCurrentYear, mCurrentMonth));
        if (days == null) {
            days = new String[]{""};
        }
        // The day wheel keeps its item, moved back to the last day of a shorter month.
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(mContext, days));
        mCurrentDay = days[mViewDistrict.getCurrentItem()];
    }

    private void updateMonth() {
        // Reads the year from the wheel position, replacing the value that initYearData set from
        // the clock.
        mCurrentYear = mYearDatas[mViewProvince.getCurrentItem()];
        String[] months = mMonthsDatasMap.get(mCurrentYear);
        if (months == null) {
            months = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(mContext, months));
        updateDays();
    }

    protected void initYearData() {
        try {
            Time now = new Time();
            now.setToNow();
            int yearNow = now.year;
            int monthNow = now.month + 1;//0--11
            int dayNow = now.monthDay;

            mCurrentYear = Integer.toString(yearNow);
            mCurrentMonth = Integer.toString(monthNow);
            mCurrentDay = Integer.toString(dayNow);

            List<String> years = new ArrayList<String>();
            // Inclusive of yearNow, so starting at 1900 the list holds (yearNow - 1899) labels.
            for (int i = MIN_YEAR; i <= yearNow; i++) {
                years.add(Integer.toString(i));
            }

            List<String> monthList = Arrays.asList(mContext.getResources().getStringArray(R.array.months));

            mMonthDatas = new String[monthList.size()];

            // Copies only the first 12 labels, although the array is sized to the resource.
            for (int j = 0; j < 12; j++) {
                mMonthDatas[j] = monthList.get(j);
            }

            mYearDatas = new String[years.size()];
            for (int i = 0; i < years.size(); i++) {
                mYearDatas[i] = years.get(i);
                mMonthsDatasMap.put(mYearDatas[i], mMonthDatas);

                // One day list per year and month, so the map holds 12 entries per year.
                for (int d = 0; d < monthList.size(); d++) {
                    // Keyed by year and month label, e.g. "2024-2", so February follows its year.
                    mDayDatas = getDayData(years.get(i), monthList.get(d));
                    mDaysDatasMap.put(dayKey(years.get(i), monthList.get(d)), mDayDatas);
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
        // Any user change turns off the today preset for later setUpData calls.
        isFirst = false;
        if (wheel == mViewProvince) {
            // updateMonth ends by calling updateDays, so a year change also refreshes the day
            // wheel, including February's length.
            updateMonth();
        } else if (wheel == mViewCity) {
            updateDays();
        } else if (wheel == mViewDistrict) {
            // Looks the day up directly in the current key's list, using the new index from the
            // wheel.
            mCurrentDay = mDaysDatasMap.get(dayKey(mCurrentYear, mCurrentMonth))[newValue];
        }
    }
}
