/*
 * Saves the profile on a confirm tap, but only once a birthday has been picked; before that, taps
 * are silently ignored.
 */
package com.mitetia.activity.welcome;

import android.view.View;

class PersonalConfirmClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    PersonalConfirmClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // birthDone is set by PersonalRegisterFieldListener when a birth date is chosen.
        if (this.activity.birthDone) {
            this.activity.saveProfile();
        }
    }
}
