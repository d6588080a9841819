package com.mitetia.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.androidessence.recyclerviewcursoradapter.RecyclerViewCursorAdapter;
import com.mitetia.R;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.WishBeanList;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.util.ViewHolderLocator;
import com.mitetia.util.WishItemSwipeListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * every row item contains wish information.
 */
public class WishListAdapter extends RecyclerViewCursorAdapter implements ViewHolderLocator{

    /**
     * Wishes are read during construction, so getItemCount() reports their count from the start.
     */
    public WishListAdapter(Context context, WishDeleteCallback callback, Activity activity) {
        super(context);
        this.callback = callback;
        this.activity = activity;

        //create the cursor adapter without a cursor
        initCursorAdapter(null, 0, R.layout.item_wish, false);
        // The same drawable is used while loading and on failure. Images are cropped to a circle
        // in ARGB_8888.
        options = new ImageOptions.Builder()
                .setConfig(Bitmap.Config.ARGB_8888)
                .setCrop(true)
                .setUseMemCache(true)
                .setCircular(true)
                .setFailureDrawableId(R.drawable.wish_avatar_default)
                .setLoadingDrawableId(R.drawable.wish_avatar_default)
                .setRadius(-2)
                .build();

        loadWishes();
    }

    WishViewHolder currentHolder;

    WishDeleteCallback callback;

    Activity activity;

    List<WishBeanList> wishes;

    private final ImageOptions options;

    private RecyclerView recyclerView;

    private WishItemSwipeListener swipeListener;

    private void initCursorAdapter(Cursor cursor, int flags, int layoutId, boolean attachToRoot)
    {
        mCursorAdapter = new WishCursorAdapter(this, mContext, cursor, flags, layoutId, attachToRoot);
    }


    final void loadWishes() {
        // load all wishes belong to bauid
        try {
            // Reads only wishes whose bauid equals the signed-in user's id, newest time first. An empty
            // result from findAll becomes an empty list. On DbException the previous list is kept,
            // which is null before the first success and counted as zero by getItemCount().
            wishes = ForeSeeApplication.db.selector(WishBeanList.class)
                    .where("bauid", "=", AppConstants.userId)
                    .orderBy("time", true).findAll();
            if (wishes == null) {
                wishes = new ArrayList<WishBeanList>();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void swapCursor(Cursor cursor) {
        // The rows come from wishes, so they are read again with each new cursor.
        loadWishes();
        super.swapCursor(cursor);
    }

    @Override
    public int getItemCount() {
        return null == wishes ? 0 : wishes.size();
    }

    @Override
    public RecyclerView.ViewHolder findViewHolder(View view) {
        return recyclerView.getChildViewHolder(view);
    }

    @Override
    public View findChildViewAt(float x, float y) {
        return  recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The swipe listener is created once the adapter is attached to a RecyclerView, and it gets
        // this adapter as its ViewHolderLocator.
        swipeListener = new WishItemSwipeListener(mContext, this);
        this.recyclerView.addOnItemTouchListener(swipeListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((WishViewHolder) viewHolder, position);
    }


    public void bindHolder(WishViewHolder holder, final int position) {
        // With no cursor nothing is bound. The row's text and image come from wishes, not from the
        // cursor.
        Cursor cursor = mCursorAdapter.getCursor();
        if (cursor != null) {
            cursor.moveToPosition(position);
            setViewHolder(holder);
            mCursorAdapter.bindView(null, mContext, cursor);
            // Both listeners keep the position from bind time.
            holder.deleteButton.setOnClickListener(new WishDeleteClickListener(this, position));
            //start to answer button function
            holder.itemView.setOnClickListener(new WishAnswerClickListener(this, position));

            // The table is re-read on every bind, so the row shows the current stored values.
            loadWishes();

            holder.nickName.setText(wishes.get(position).getNickName());
            holder.content.setText(wishes.get(position).getContent());

            if(wishes.get(position).getCount() > 0){
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText(wishes.get(position).getCount() + "");
            }else{
                holder.count.setVisibility(View.INVISIBLE);
            }

            holder.time.setText(AppUtils.getTimeAgo(wishes.get(position).getTime()));
            x.image().bind(holder.avatar, wishes.get(position).getAvatar(), options);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getSwipeRange(RecyclerView.ViewHolder viewHolder) {
        // Returns the width of the second child when the item root is a LinearLayout with exactly
        // two children, and 0 otherwise.
        if (viewHolder.itemView instanceof LinearLayout) {
            ViewGroup vg = (ViewGroup) viewHolder.itemView;
            if (vg.getChildCount() == 2)
                return vg.getChildAt(1).getLayoutParams().width;
        }

        return 0;
    }

    public WishViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = mCursorAdapter.newView(mContext, mCursorAdapter.getCursor(), parent);
        return new WishViewHolder(this, view);
    }
}
