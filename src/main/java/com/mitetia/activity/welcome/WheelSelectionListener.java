/*
 * Reacts to a new wheel selection. It turns the selected slot into a constellation index and lays
 * out the left, center and home icons for it. It stores the index in AppConstants and in the
 * "constellation_id" preference, which PhoneLoginListener later saves through saveConstellation.
 * The same index picks the entry in all three icon arrays.
 */
package com.mitetia.activity.welcome;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mitetia.R;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.view.WheelMenu2;

// 转盘选择回调
class WheelSelectionListener implements WheelMenu2.WheelChangeListener {
    final MainActivity2 activity;

    WheelSelectionListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChange(int selected) {
        int index;
        // Slots 0..11 and 12..23 each fold onto indices 11..0 in reverse. For example, slot 3
        // gives 11-3 = 8 and slot 14 gives 23-14 = 9. A slot outside 0..23 would give an index
        // outside the icon arrays.
        if (selected <= 11) {
            index = 11 - selected;
        } else {
            index = 23 - selected;
        }

        this.activity.layoutIcon(this.activity.leftIcon, index, this.activity.leftIconWidths, this.activity.leftIconHeights);
        this.activity.layoutCenterIcon(index, this.activity.centerWidths, this.activity.centerHeights);
        this.activity.applyHomeIconLayout();

        AppConstants.constellationIndex = index;
        AppUtils.putPreference(this.activity, "constellation_id", index);
        this.activity.homeIcon.setImageResource(this.activity.wheelIconsFirst[index]);
        this.activity.leftIcon.setImageResource(this.activity.wheelIconsSecond[index]);
        this.activity.centerIcon.setImageResource(this.activity.wheelIconsThird[index]);

        // One Animation instance is started on both icons, so they animate with the same timing.
        Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.icon_change);
        this.activity.leftIcon.startAnimation(animation);
        this.activity.centerIcon.startAnimation(animation);
    }
}
