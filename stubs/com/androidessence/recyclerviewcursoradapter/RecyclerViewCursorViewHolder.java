// Stand-in for the recyclerviewcursoradapter library: a ViewHolder that binds itself from a Cursor row.
package com.androidessence.recyclerviewcursoradapter;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerViewCursorViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewCursorViewHolder(View view) {
        super(view);
    }

    public abstract void bindCursor(Cursor cursor);
}
