/*
 * Supplies a TagFlowLayout with its item count, items and one view per position, and holds the
 * positions to show as selected when the layout rebuilds its views. setSelectedList replaces that
 * set and makes the attached layout build all its tag views again.
 */
package com.mitetia.view.tagflowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Makes one view per item for a TagFlowLayout and holds which positions start selected. */
public abstract class TagAdapter<T> {
    private List<T> datas;
    /**
     * Read by TagFlowLayout.changeAdapter. Taps change the layout's own set and not this one, so a
     * rebuild brings back what was last set here.
     */
    Set<Integer> selectedPositions = new HashSet<Integer>();
    /** The layout showing this adapter; it redraws when the selection is set. */
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void setSelectedList(Set<Integer> set) {
        // A null set clears the selection the same way an empty set does.
        selectedPositions.clear();
        if (set != null) {
            selectedPositions.addAll(set);
        }
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
