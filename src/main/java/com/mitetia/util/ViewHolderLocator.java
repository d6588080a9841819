/*
 * Lets a RecyclerView helper find the child at a point, its ViewHolder, and that holder's swipe
 * range.
 */
package com.mitetia.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ViewHolderLocator {
    public int getSwipeRange(RecyclerView.ViewHolder viewHolder);
    public RecyclerView.ViewHolder findViewHolder(View view);
    public View findChildViewAt(float x, float y);
}
