/*
 * Holder that only wraps a given view and keeps no child references.
 */
package com.mitetia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class EmptyViewHolder extends RecyclerView.ViewHolder{

    public EmptyViewHolder(View view) {
        super(view);
    }
}
