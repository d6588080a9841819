/*
 * Copies the birth fragment's selection onto PersonalActivity and switches the skip button to its
 * active style.
 */
package com.mitetia.activity.welcome;

import android.graphics.Color;

import com.mitetia.R;
import com.mitetia.fragment.register.BirthSelectListener;

// Birthday selection callback from birth fragment
class PersonalRegisterFieldListener implements BirthSelectListener {
    final PersonalActivity activity;

    PersonalRegisterFieldListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBirthSelected(int age, String birthDate, String displayDate, int constellationIndex) {
        this.activity.skipButton.setBackgroundResource(R.drawable.btn_bottom_bg_active);
        this.activity.skipButton.setTextColor(Color.parseColor("#ff4340"));
        // PersonalConfirmClickListener checks birthDone before saving, so it must be set here for
        // the save to go through.
        this.activity.birthDone = true;
        this.activity.age = age;
        this.activity.birthday = birthDate;
        this.activity.displayDate = displayDate;
        // The constellation index is stored as selectedIndex as received; nothing here checks its
        // range.
        this.activity.selectedIndex = constellationIndex;
    }
}
