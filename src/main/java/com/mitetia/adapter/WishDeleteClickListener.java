/*
 * Handles a wish row's delete button by removing that wish from the local table, notifying the
 * callback, calling reportWishSeen and reloading the adapter's list.
 */
package com.mitetia.adapter;

import android.view.View;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.WishBeanList;
import com.mitetia.service.ApiClient;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

class WishDeleteClickListener implements View.OnClickListener {
    final WishListAdapter adapter;

    final int position;

    WishDeleteClickListener(WishListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        try {
            // If the delete throws, the callback, report and reload are all skipped.
            ForeSeeApplication.db.delete(
                WishBeanList.class, WhereBuilder.b("wid", "=",
                    adapter.wishes.get(position).getWid()));
            adapter.callback.delete();
            // adapter.wishes still holds the deleted entry until loadWishes runs, so get(position)
            // here reads the same wid.
            ApiClient.reportWishSeen(adapter.wishes.get(position).getWid(), adapter.mContext);
            adapter.loadWishes();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
