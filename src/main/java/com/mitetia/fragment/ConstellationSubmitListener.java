/*
 * Derives the zodiac sign from the picked month and day, storing its index on the fragment and
 * showing its name.
 */
package com.mitetia.fragment;

import com.mitetia.util.AppUtils;
import com.mitetia.view.DatePickDialog;

class ConstellationSubmitListener implements DatePickDialog.OnSubmitParts {
    final AgeClickListener parent;

    ConstellationSubmitListener(AgeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSubmitParts(String year, String month, String day) {
        // Integer.valueOf throws NumberFormatException if month or day is not a plain integer
        // string.
        String constellation = AppUtils.getZodiacSign(
                Integer.valueOf(month), Integer.valueOf(day));

        parent.fragment.constellationIndex = AppUtils.getZodiacIndex(constellation);

        parent.fragment.constellationText.setText(constellation);
    }
}
