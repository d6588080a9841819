/*
 * Shows one tag view per adapter item in a FlowLayout and tracks which positions are selected.
 * setAdapter links the adapter back to this layout, so TagAdapter.setSelectedList can trigger
 * changeAdapter, which throws away every tag view and builds them again from the adapter. Each
 * view's click handler toggles its position in the shared selected set, updates the view's
 * selected state and sends the listener a copy of the set.
 */
package com.mitetia.view.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. A tap selects or deselects a tag (View.setSelected, so a
 * state-list background shows it), and the listener gets the positions now selected.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnSelectListener onSelectListener;
    /**
     * Holds the positions currently selected. It is cleared on every rebuild and refilled from the
     * adapter's selectedPositions.
     */
    private final Set<Integer> selected = new HashSet<Integer>();

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // This back reference lets the adapter call changeAdapter when its selection is set.
        adapter.layout = this;
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // The loop index is copied into a final local so that each click handler keeps its own
            // position.
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
            if (adapter.selectedPositions.contains(i)) {
                tag.setSelected(true);
                selected.add(i);
            }
            addView(tag);
        }
    }

    private void toggle(View tag, int position) {
        // Set.remove returns true only when the position was selected. Example: with {1} selected,
        // tapping 1 reports {} and tapping 3 next reports {3}.
        if (selected.remove(position)) {
            tag.setSelected(false);
        } else {
            selected.add(position);
            tag.setSelected(true);
        }
        if (onSelectListener != null) {
            // The listener gets a copy, so changing it does not change this layout's selection.
            onSelectListener.onSelected(new HashSet<Integer>(selected));
        }
    }
}
