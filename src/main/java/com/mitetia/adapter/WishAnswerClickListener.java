/*
 * Handles a tap on a wish row: clears that wish's stored count, calls reportWishSeen, and opens
 * AnswerOtherActivity with the wish's details.
 */
package com.mitetia.adapter;

import android.content.Intent;
import android.view.View;

import com.mitetia.R;
import com.mitetia.activity.nearpeople.AnswerOtherActivity;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.WishBeanList;
import com.mitetia.service.ApiClient;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

class WishAnswerClickListener implements View.OnClickListener {

    final WishListAdapter adapter;

    /**
     * Captured when the row is bound and used to index adapter.wishes at click time.
     */
    final int position;

    WishAnswerClickListener(WishListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // Setting count to 0 in the local table hides the row's badge once bindHolder next
            // reloads wishes from it.
            ForeSeeApplication.db.update(
                WishBeanList.class, WhereBuilder.b("wid", "=",
                    adapter.wishes.get(position).getWid()),
                new KeyValue("count", 0));
        } catch (DbException e) {
            // A database failure is printed, and the click still goes on to report and open the
            // screen.
            e.printStackTrace();
        }
        ApiClient.reportWishSeen(adapter.wishes.get(position).getWid(), adapter.mContext);

        Intent intent = new Intent(adapter.mContext, AnswerOtherActivity.class);
        intent.putExtra("wid", adapter.wishes.get(position).getWid());
        intent.putExtra("nickName", adapter.wishes.get(position).getNickName());
        intent.putExtra("auid", adapter.wishes.get(position).getAuid());
        intent.putExtra("avatar", adapter.wishes.get(position).getAvatar());
        adapter.mContext.startActivity(intent);

        // Follows startActivity directly so these animations apply to that transition.
        adapter.activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }
}
