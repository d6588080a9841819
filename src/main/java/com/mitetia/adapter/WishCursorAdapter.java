/*
 * Lets WishListAdapter reuse CursorAdapter's row creation: newView inflates the given layout and
 * scales its wish_item tree, while bindView hands the cursor to the adapter's current holder.
 */
package com.mitetia.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;

class WishCursorAdapter extends CursorAdapter {

    final WishListAdapter adapter;

    final int layoutId;

    final boolean attachToRoot;

    WishCursorAdapter(WishListAdapter adapter, Context context, Cursor cursor, int flags, int layoutId, boolean attachToRoot) {
        super(context, cursor, flags);
        this.adapter = adapter;
        this.layoutId = layoutId;
        this.attachToRoot = attachToRoot;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        // WishListAdapter passes false for attachToRoot, so the inflated row is returned without
        // being added to parent.
        View v = LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
        float scaleFactor = ScreenScaler.getScaleFactor(context);
        ScreenScaler.scaleViewTree(v.findViewById(R.id.wish_item), scaleFactor, 0);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        // The view argument is ignored; bindHolder passes null for it, and the cursor goes to the
        // last WishViewHolder constructed.
        if(adapter.currentHolder != null)
            adapter.currentHolder.bindCursor(cursor);
    }

}
