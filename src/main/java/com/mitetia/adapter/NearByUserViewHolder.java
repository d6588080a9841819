/*
 * Looks up every child view of a nearby grid cell once, at construction, so
 * NearByUserRecyclerAdapter can fill them on each bind without searching the view tree again.
 */
package com.mitetia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetia.R;

/**
 * 功能描述 : NearByUser  ViewHolder
 */
class NearByUserViewHolder extends RecyclerView.ViewHolder {

    TextView nicknameView;
    TextView ageView;
    TextView constellationView;
    TextView distanceView;
    /**
     * Filled asynchronously by xUtils with the adapter's rounded avatar options.
     */
    ImageView avatarView;
    TextView lastLoginView;
    /**
     * The adapter toggles its first five children as compatibility stars, so the layout needs at
     * least five.
     */
    LinearLayout starsLayout;
    ImageView sexIcon;
    /**
     * Gets a sex-dependent background that is paired with sexIcon.
     */
    RelativeLayout genderBackground;
    /**
     * Back reference to the adapter that created this holder.
     */
    final NearByUserRecyclerAdapter adapter;

    public NearByUserViewHolder(NearByUserRecyclerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nicknameView = (TextView) view.findViewById(R.id.nearby_grid_item_nickname);
        ageView = (TextView) view.findViewById(R.id.nearby_grid_item_age);
        constellationView = (TextView) view.findViewById(R.id.nearby_grid_item_constellation);
        distanceView = (TextView) view.findViewById(R.id.nearby_grid_item_distance);
        avatarView = (ImageView) view.findViewById(R.id.nearby_grid_item_avatar);
        lastLoginView = (TextView) view.findViewById(R.id.nearby_grid_item_last_login);
        starsLayout = (LinearLayout) view.findViewById(R.id.nearby_grid_item_zodiac_compatibility);
        sexIcon = (ImageView) view.findViewById(R.id.nearby_grid_item_sex);
        genderBackground = (RelativeLayout) view.findViewById(R.id.nearby_grid_item_gender_background);
    }
}
