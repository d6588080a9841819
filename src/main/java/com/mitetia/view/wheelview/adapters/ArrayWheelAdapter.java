/*
 * Wheel adapter that shows each array element as centred text in a TextView, reusing a given
 * TextView when there is one. An index outside the array gives blank text, and getEmptyItem relies
 * on that for the padding rows. Observers are kept in a DataSetObservable.
 */
package com.mitetia.view.wheelview.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over an array: each item is shown as its text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final T[] items;
    private final DataSetObservable observers = new DataSetObservable();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Any other kind of convertView, including null, is replaced by a new TextView.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // String.valueOf turns a null element into the text "null" rather than failing.
        textView.setText(index >= 0 && index < items.length ? String.valueOf(items[index]) : "");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.DKGRAY);
        // setTextSize(float) takes scaled pixels.
        textView.setTextSize(18);
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // -1 is always out of range, so this yields a blank row styled like the others.
        return getItem(-1, convertView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }
}
