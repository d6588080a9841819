/*
 * Reuses the picker dialog as a sex chooser by hiding the wheel menu and showing the radio group.
 * Radio changes or setSelected store a label in mSelectedSex, and confirm passes it to onSubmit
 * and closes the dialog.
 */
package com.mitetia.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;

import com.mitetia.R;
import com.mitetia.base.CitySexPickerDialog;
import com.mitetia.view.wheelview.OnWheelChangedListener;

public class GenderDialog extends CitySexPickerDialog implements View.OnClickListener, OnWheelChangedListener {
    public interface OnSubmit {
        void onSubmit(String sex);
    }

    private OnSubmit onSubmit;
    /**
     * Null until a button is checked or setSelected is called with 1 or 2, so confirming with no
     * choice submits null.
     */
    private String mSelectedSex;


    public GenderDialog(Activity context) {
        super(context);
        init();
    }


    public GenderDialog(Activity context, int cityCode) {
        super(context, cityCode);
        init();
    }

    private void init() {
        mSelectorMenu.setVisibility(View.GONE);
        mSelectorSex.setVisibility(View.VISIBLE);
        mBtnConfirm.setTextColor(Color.parseColor("#706E78"));
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The parent runs its own handling first, then the label is chosen from the checked id.
        super.onCheckedChanged(group, checkedId);
        switch (checkedId) {
            case R.id.person_radio_sex_man:
                mSelectedSex = "男";
                break;
            case R.id.person_radio_sex_female:
                mSelectedSex = "女";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_btn_confirm:
                if (onSubmit != null)
                    onSubmit.onSubmit(mSelectedSex);
                dismiss();
                break;
        }
    }

    public void setOnSubmit(OnSubmit onSubmit) {
        this.onSubmit = onSubmit;
    }

    /**
     * 1 checks the man button and 2 checks the female button; any other value leaves the buttons
     * and label unchanged.
     */
    public void setSelected(int sex) {
        if (sex == 1) {
            person_radio_sex_man.setChecked(true);
            person_radio_sex_female.setChecked(false);
            mSelectedSex = "男";
        } else if (sex == 2) {
            person_radio_sex_man.setChecked(false);
            person_radio_sex_female.setChecked(true);
            mSelectedSex = "女";
        }
    }
}
