/*
 * Callback that reports a chosen or restored birth date with its constellation.
 */
package com.mitetia.fragment.register;

/**
 * 生日选择监听器
 */
public interface BirthSelectListener {
    void onBirthSelected(int age, String birthDay, String displayDate, int constellationIndex);
}
