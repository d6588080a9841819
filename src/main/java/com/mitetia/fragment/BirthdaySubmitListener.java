/*
 * Applies a picked birthday to the fragment, recomputing the age and showing it in both the header
 * and the age row.
 */
package com.mitetia.fragment;

import com.mitetia.util.AppUtils;
import com.mitetia.view.DatePickDialog;

class BirthdaySubmitListener implements DatePickDialog.OnSubmit {
    final AgeClickListener parent;

    BirthdaySubmitListener(AgeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSubmit(String date) {
        // An empty date, or one equal to the saved birthday, changes nothing.
        if (!"".equals(date) && !date.equals(parent.fragment.userInfo.getBirthday())) {
            parent.fragment.birthday = date;
            parent.fragment.age = AppUtils.getAgeFromBirthday(date);

            parent.fragment.ageText.setText(parent.fragment.age);
            parent.fragment.ageView.getTextView().setText(parent.fragment.age + "岁");
        }
    }
}
