/*
 * Contract a wheel view uses to get item views by index and an empty placeholder view, to ask how
 * many items there are, and to subscribe to data changes through DataSetObserver.
 */
package com.mitetia.view.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {
   
    /**
     * Number of real items; valid indexes for getItem run from 0 to this count minus one.
     */
    int getItemsCount();

    /**
     * 获取指定位置的Item View
     */
    View getItem(int index, View convertView, ViewGroup parent);
    /**
     * 获取空Item View
     */
    View getEmptyItem(View convertView, ViewGroup parent);
   

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via
     * {@link #registerDataSetObserver}.
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
