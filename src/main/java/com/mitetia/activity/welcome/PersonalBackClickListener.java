/*
 * Makes the profile screen's back button act like the system back key by calling onBackPressed, so
 * any back handling in PersonalActivity applies.
 */
package com.mitetia.activity.welcome;

import android.view.View;

class PersonalBackClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    PersonalBackClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
