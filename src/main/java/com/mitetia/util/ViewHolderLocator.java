package com.mitetia.util;

import android.support.v7.widget.em;
import android.view.View;

public interface ViewHolderLocator {
    public int getAdapterPosition(em viewHolder);
    public em findViewHolder(View view);
    public View findChildViewAt(float x, float y);
}
