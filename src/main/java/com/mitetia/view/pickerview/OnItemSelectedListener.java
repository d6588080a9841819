/*
 * Callback that WheelView calls after a drag settles on an item.
 */
package com.mitetia.view.pickerview;

/** Told the index of the item that settles in the middle of a WheelView. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
