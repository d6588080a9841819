/*
 * Holds the views of one wish row, found in item_wish when the holder is created;
 * WishListAdapter.bindHolder fills them from its wishes list.
 */
package com.mitetia.adapter;

import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidessence.recyclerviewcursoradapter.RecyclerViewCursorViewHolder;
import com.mitetia.R;

class WishViewHolder extends RecyclerViewCursorViewHolder {

    final WishListAdapter adapter;

    TextView content;
    ImageView avatar;
    TextView nickName;
    TextView time;
    TextView count;
    Button deleteButton;

    public WishViewHolder(WishListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        avatar = (ImageView) view.findViewById(R.id.ivAvatar);
        nickName = (TextView) view.findViewById(R.id.tvNickName);
        content = (TextView) view.findViewById(R.id.tvContent);
        time = (TextView) view.findViewById(R.id.item_wish_time);
        count = (TextView) view.findViewById(R.id.item_wish_count);
        deleteButton = (Button) view.findViewById(R.id.button_delete);

        // Each new holder replaces adapter.currentHolder, which WishCursorAdapter.bindView
        // forwards the cursor to.
        adapter.currentHolder = this;
    }

    /**
     * Left empty: no field is filled from the cursor.
     */
    @Override
    public void bindCursor(Cursor cursor) {}
}
