/*
 * Rotation-move listener for MainActivity2's wheel whose body is empty, so drag movement does
 * nothing here; only WheelRotateUpListener acts on rotation.
 */
package com.mitetia.activity.welcome;

import com.mitetia.view.WheelMenu2;

class WheelRotateMoveListener implements WheelMenu2.RotateMoveListener {
    final MainActivity2 activity;

    WheelRotateMoveListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void rotateMoveListener(double rotation) {
    }
}
