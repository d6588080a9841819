/*
 * Handles a submitted year, month and day. It rejects a day later than today in the current year.
 * Otherwise it derives the zodiac index, stores it in AppConstants and in preferences under
 * "constellation_id", updates the fragment's icon and text, and reports to selectListener.
 */
package com.mitetia.fragment.register;

import android.view.View;

import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.view.DatePickDialog;

class BirthSubmitListener implements DatePickDialog.OnSubmitParts {

    final BirthPickerClickListener pickListener;

    BirthSubmitListener(BirthPickerClickListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public void onSubmitParts(String year, String month, String day) {
        // Assigned before the check, so even a rejected pick replaces birthDate.
        this.pickListener.fragment.birthDate = year + "-" + month + "-" + day;
        // The three parts must be numeric strings, or Integer.valueOf throws
        // NumberFormatException.
        int monthNumber = Integer.valueOf(month);
        int dayNumber = Integer.valueOf(day);
        int yearNumber = Integer.valueOf(year);

        // Example: if today is month 5, day 10 of the current year, then month 6 is rejected here,
        // month 5 day 11 by the next branch, and month 5 day 10 passes.
        if (yearNumber == AppUtils.getCurrentYear() && monthNumber > AppUtils.getCurrentMonth()) {
            AppUtils.showToast("您选择的生日有误");
        } else if (yearNumber == AppUtils.getCurrentYear() && monthNumber == AppUtils.getCurrentMonth() && dayNumber > AppUtils.getCurrentDay()) {
            AppUtils.showToast("您选择的生日有误");
        } else {


            // Display form, e.g. parts 2010, 11, 12 give 2010年11月12日.
            String date = year + "年" + month + "月" + day + "日";
            // 显示星座图标
            String zodiacSign = AppUtils.getZodiacSign(monthNumber, dayNumber);
            // The index must fall in 0 to 11, because it indexes the 12 constellationIcons below.
            this.pickListener.fragment.constellationIndex = AppUtils.getZodiacIndex(zodiacSign);
            //存储到公共变量中
            AppConstants.constellationIndex = this.pickListener.fragment.constellationIndex;
            AppUtils.putPreference(this.pickListener.fragment.getActivity(), "constellation_id", AppConstants.constellationIndex);
            this.pickListener.fragment.placeholderImage.setVisibility(View.GONE);
            this.pickListener.fragment.constellationImage.setImageResource(this.pickListener.fragment.constellationIcons[AppConstants.constellationIndex]);
            // 显示星座文字
            this.pickListener.fragment.birthText.setText(date);
            if (this.pickListener.fragment.selectListener != null) {
                // The age string from getAgeFromBirthday must parse as an int, or parseInt throws.
                this.pickListener.fragment.selectListener.onBirthSelected(Integer.parseInt(AppUtils.getAgeFromBirthday(this.pickListener.fragment.birthDate)), this.pickListener.fragment.birthDate, date, this.pickListener.fragment.constellationIndex);
            }
        }
    }
}
