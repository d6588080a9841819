/*
 * Click listener that does nothing, used as the logout dialog's cancel button in SettingActivity.
 */
package com.mitetia.activity.setting;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final SettingActivity activity;

    EmptyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {}
}
