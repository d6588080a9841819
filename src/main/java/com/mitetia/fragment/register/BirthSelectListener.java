package com.mitetia.fragment.register;

/**
 * 生日选择监听器
 */
public interface BirthSelectListener {
    /**
     * constellation carries the display date text, not a sign name.
     */
    void onBirthSelected(int age, String birthDay, String constellation, int constellationIndex);
}
