/*
 * Wraps an ArrayList for a WheelView and reports the smaller of the given length and the list size
 * as its count, so a length of 3 over five items shows three.
 */
package com.mitetia.view.pickerview;

import java.util.ArrayList;

/** Shows the items of a list; length is the number of items the caller means to show. */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private ArrayList<T> items;
    private int length;

    public ArrayWheelAdapter(ArrayList<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        return Math.min(length, items.size());
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }
}
