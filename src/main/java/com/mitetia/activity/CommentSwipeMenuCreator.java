/*
 * Builds the swipe menu for each comment row with a single delete item that has a fixed solid
 * background colour and the delete icon. Because it is the only item, it sits at index 0, the
 * index the menu click listener treats as delete.
 */
package com.mitetia.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;
import com.mitetia.view.swipemenu.SwipeMenu;
import com.mitetia.view.swipemenu.SwipeMenuCreator;
import com.mitetia.view.swipemenu.SwipeMenuItem;

class CommentSwipeMenuCreator implements SwipeMenuCreator {
    final CommentAllActivity activity;

    CommentSwipeMenuCreator(CommentAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // 160 is a base size that ScreenScaler.scaleDimension converts for this activity before it
        // is used as the item width.
        int width = ScreenScaler.scaleDimension(160, activity);
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        // set item width
        deleteItem.setWidth(width);
        // set a icon
        deleteItem.setIcon(R.drawable.ic_delete);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
