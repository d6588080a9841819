/*
 * Pairs a view with a rotation direction flag through public fields.
 */
package com.mitetia.entity;

import android.view.View;

public class RotationModel {
    public View view;
    public boolean isAnti;

    public RotationModel(View view, boolean isAnti) {
        this.view = view;
        this.isAnti = isAnti;
    }

}
