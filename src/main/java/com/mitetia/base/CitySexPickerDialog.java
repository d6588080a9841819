/*
 * The constructor sets the layout, places the window at the bottom at full width, finds the
 * wheels, the sex group and the confirm button, and registers this dialog as their listener. The
 * three handlers are empty here, so a plain instance reacts to nothing until a subclass overrides
 * them. mContext keeps the owning activity.
 */
package com.mitetia.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mitetia.R;
import com.mitetia.view.wheelview.OnWheelChangedListener;
import com.mitetia.view.wheelview.WheelView;

/**
 * Bottom picker dialog with three wheels (province, city, district) and a sex choice, above one
 * confirm button. Subclasses fill the wheels or show the sex choice and handle the confirm click.
 */
public class CitySexPickerDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener,
        RadioGroup.OnCheckedChangeListener {
    protected Activity mContext;
    protected View mSelectorMenu;
    protected RadioGroup mSelectorSex;
    protected RadioButton person_radio_sex_man;
    protected RadioButton person_radio_sex_female;
    protected WheelView mViewProvince;
    protected WheelView mViewCity;
    protected WheelView mViewDistrict;
    protected Button mBtnConfirm;

    public CitySexPickerDialog(Activity context) {
        // Theme 0 gives the default dialog theme.
        this(context, 0);
    }

    public CitySexPickerDialog(Activity context, int theme) {
        super(context, theme);
        mContext = context;
        // The layout must be set before findViewById, or nothing is found.
        setContentView(R.layout.dialog_city_sex_picker);
        // Width fills the screen and height follows the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mSelectorMenu = findViewById(R.id.person_selector_menu);
        mSelectorSex = (RadioGroup) findViewById(R.id.person_selector_sex);
        person_radio_sex_man = (RadioButton) findViewById(R.id.person_radio_sex_man);
        person_radio_sex_female = (RadioButton) findViewById(R.id.person_radio_sex_female);
        mViewProvince = (WheelView) findViewById(R.id.person_wheel_province);
        mViewCity = (WheelView) findViewById(R.id.person_wheel_city);
        mViewDistrict = (WheelView) findViewById(R.id.person_wheel_district);
        mBtnConfirm = (Button) findViewById(R.id.person_btn_confirm);

        // All three wheels report to this one object, so an onChanged override must tell them
        // apart by its wheel argument.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        mSelectorSex.setOnCheckedChangeListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
