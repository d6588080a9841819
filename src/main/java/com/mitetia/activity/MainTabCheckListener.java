/*
 * Maps the checked radio button to a tab index on the main menu activity: tab_main_menu to 0,
 * tab_main_present to 1, tab_main_notifacation to 2, tab_main_friends to 3 and tab_main_my to 4.
 * Any other id is ignored.
 */
package com.mitetia.activity;

import android.widget.RadioGroup;

import com.mitetia.R;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainMenuActivity activity;

    MainTabCheckListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_main_menu:
                activity.switchTab(0);
                break;

            case R.id.tab_main_present:
                activity.switchTab(1);
                break;

            case R.id.tab_main_notifacation:
                activity.switchTab(2);
                break;

            case R.id.tab_main_friends:
                activity.switchTab(3);
                break;
            case R.id.tab_main_my:
                activity.switchTab(4);
        }
    }

}
