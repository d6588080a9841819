/*
 * On wheel release, passes the rotation to leftWheel.rotateUp, so the left wheel responds only to
 * the released value and not to each move.
 */
package com.mitetia.activity.welcome;

import com.mitetia.view.WheelMenu2;

class WheelRotateUpListener implements WheelMenu2.RotateUpListener {
    final MainActivity2 activity;

    WheelRotateUpListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void rotateUpListener(double rotation) {
        this.activity.leftWheel.rotateUp(rotation);
    }
}
