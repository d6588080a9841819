/*
 * The province array is parsed once, at construction, into a province list and two lookup maps.
 * The three wheels are then kept in step: moving a wheel refills every wheel below it and resets
 * it to the first entry. The current names always track what is shown and are read out only when
 * confirm is pressed. The base dialog's sex selector is hidden.
 */
package com.mitetia.view;

import android.app.Activity;
import android.view.View;

import com.mitetia.R;
import com.mitetia.base.CitySexPickerDialog;
import com.mitetia.view.wheelview.WheelView;
import com.mitetia.view.wheelview.adapters.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Address picker on the city picker's three wheels: province, city and district. The places come
 * from R.array.provinces, one province an item, written "province|city:district,district;city:...".
 */
public class AdressDialog extends CitySexPickerDialog {
    public interface OnSubmit {
        void onSubmit(String province, String city, String area);
    }

    private OnSubmit onSubmit;
    protected String[] mProvinceDatas;
    /**
     * Maps a province name to its city names, in array order.
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * Maps each city to its district names, under the key described in init.
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName;

    public AdressDialog(Activity context) {
        super(context);
        init();
    }

    public AdressDialog(Activity context, int theme) {
        super(context, theme);
        init();
    }

    public void setOnSubmit(OnSubmit onSubmit) {
        this.onSubmit = onSubmit;
    }

    private void init() {
        mSelectorSex.setVisibility(View.GONE);
        String[] provinces = mContext.getResources().getStringArray(R.array.provinces);
        mProvinceDatas = new String[provinces.length];
        for (int i = 0; i < provinces.length; i++) {
            // Example: the item "A|B:c,d;E:f" gives province A, cities B and E, districts c and d
            // under AB, and f under AE. An item without a bar, or a city without a colon, throws
            // here.
            String[] parts = provinces[i].split("\\|");
            mProvinceDatas[i] = parts[0];
            String[] cities = parts[1].split(";");
            String[] cityNames = new String[cities.length];
            for (int j = 0; j < cities.length; j++) {
                String[] city = cities[j].split(":");
                cityNames[j] = city[0];
                // Keyed by province and city, since two provinces may have cities of one name.
                mDistrictDatasMap.put(parts[0] + city[0], city[1].split(","));
            }
            mCitisDatasMap.put(parts[0], cityNames);
        }
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mProvinceDatas));
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        // Fills the city and district wheels for the first province, so that all three current
        // names are set before the dialog shows.
        updateCities();
    }

    /** A province change refills the city wheel, and so the district wheel. */
    private void updateCities() {
        mCurrentProviceName = mProvinceDatas[mViewProvince.getCurrentItem()];
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mCitisDatasMap.get(mCurrentProviceName)));
        // The city wheel goes back to its first entry, because the old index may not exist in the
        // new province.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    private void updateAreas() {
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[mViewCity.getCurrentItem()];
        String[] areas = mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName);
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(mContext, areas));
        mViewDistrict.setCurrentItem(0);
        // The district name is taken directly here rather than waiting for a change from the
        // district wheel.
        mCurrentDistrictName = areas[0];
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The branches cascade: a province change refreshes cities and districts, a city change
        // refreshes districts, and a district change only updates its name from newValue.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName)[newValue];
        }
    }

    /** Confirm hands the three names to onSubmit and closes the dialog. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.person_btn_confirm) {
            if (onSubmit != null) {
                onSubmit.onSubmit(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
            }
            // The dialog closes on confirm even when no listener is set; other clicks are ignored
            // here.
            dismiss();
        }
    }
}
