/*
 * Source of the count and items that a WheelView draws as text.
 */
package com.mitetia.view.pickerview;

/** The items a WheelView shows. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
