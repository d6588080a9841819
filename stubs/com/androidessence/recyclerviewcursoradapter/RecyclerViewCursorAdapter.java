// Stand-in for the recyclerviewcursoradapter library: a RecyclerView adapter that hands its rows to a CursorAdapter.
package com.androidessence.recyclerviewcursoradapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.RecyclerView;

public abstract class RecyclerViewCursorAdapter<T extends RecyclerViewCursorViewHolder> extends RecyclerView.Adapter<T> {
    public final Context mContext;
    public CursorAdapter mCursorAdapter;
    protected T mViewHolder;

    public RecyclerViewCursorAdapter(Context context) {
        mContext = context;
    }

    public void setViewHolder(T viewHolder) {
        mViewHolder = viewHolder;
    }

    public void swapCursor(Cursor cursor) {
        mCursorAdapter.swapCursor(cursor);
        notifyDataSetChanged();
    }
}
