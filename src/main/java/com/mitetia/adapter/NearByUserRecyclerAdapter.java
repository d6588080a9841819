/*
 * Grid adapter for nearby users. Each cell shows a nickname, gender styling, age, formatted
 * distance, constellation, last login time, a rounded avatar and up to five compatibility stars.
 * The stars come from ZodiacCompatibility, which scores the user's constellation against the
 * constellation_id preference. Clicks open the user's profile through NearByUserClickListener, and
 * each cell's holder is inflated and scaled once by ScreenScaler when it is created.
 */
package com.mitetia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitetia.R;
import com.mitetia.util.AppUtils;
import com.mitetia.util.ScreenScaler;
import com.mitetia.util.ZodiacCompatibility;
import com.mitetia.entity.NearByUser;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class NearByUserRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<NearByUser> users;
    final Activity activity;
    /**
     * Square avatars with radius 16 that fade in, showing img_default while loading and on
     * failure.
     */
    private final ImageOptions avatarOptions;
    public NearByUserRecyclerAdapter(Activity activity, List<NearByUser> users){
        this.activity = activity;
        this.users = users;
        avatarOptions = new ImageOptions.Builder()
                .setSquare(true)
                .setRadius(16)
                .setFadeIn(true)
                .setFailureDrawableId(R.drawable.img_default)
                .setLoadingDrawableId(R.drawable.img_default)
                .setUseMemCache(true)
                .build();
    }
    /**
     * Distance is in km; e.g. 3.456 gives 3.46km, 25.34 gives 25.3km, 512.9 is truncated to 512km,
     * and values above 999 or below 0 show 999km.
     */
    private String formatDistance(double distance){
        Log.e("distance",distance+"");
        DecimalFormat oneDecimal = new DecimalFormat("#0.0");
        DecimalFormat twoDecimals = new DecimalFormat("#0.00");
        if(distance >=0 && distance <10){
            return twoDecimals.format(distance) + "km";
        }else if(distance >=10  && distance <100){
            return oneDecimal.format(distance) + "km";
        }else if(distance >= 100 && distance <= 999){
            return ((long)distance) + "km";
        }
        return "999km";
    }
    @Override
    public int getItemCount() {
        return users.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (users == null || position == users.size())
            return;
        Log.e("TAG","onBindViewHolder: >>>>>>>>>"+position);
        if (holder instanceof NearByUserViewHolder) {
            NearByUserViewHolder itemHolder = (NearByUserViewHolder) holder;
            if (position != users.size()) {
                NearByUser user = users.get(position);
                itemHolder.nicknameView.setText(user.getNickName());
                // Sex 1 selects the pink background with the male icon, and sex 2 the blue
                // background with the nearby_famale_logo icon.
                if (user.getSex() ==1) {
                    itemHolder.genderBackground.setBackgroundResource(R.drawable.nearby_pink);
                    itemHolder.sexIcon.setImageResource(R.drawable.nearby_male_logo);
                } else if(user.getSex() == 2){
                    itemHolder.genderBackground.setBackgroundResource(R.drawable.nearby_blue);
                    itemHolder.sexIcon.setImageResource(R.drawable.nearby_famale_logo);
                }
                // Appending an empty string keeps setText from treating the int age as a resource
                // id.
                itemHolder.ageView.setText(user.getAge() + "");
                itemHolder.distanceView.setText("距离 : " + formatDistance(user.getRange()));
                itemHolder.constellationView.setText(user.getConstellation());
                itemHolder.lastLoginView.setText(AppUtils.getTimeAgo(user.getLastLoginTime()));
                x.image().bind(itemHolder.avatarView, user.getAvatar(), avatarOptions);
                ZodiacCompatibility zodiacCompatibility = new ZodiacCompatibility();
                // Defaults to 0 when no constellation_id preference has been stored.
                Integer id = AppUtils.getPreference(activity,"constellation_id",0);
                int score = zodiacCompatibility.getMatchScoreByName(id, user.getConstellation());
                // All stars are shown first because the holder may be recycled from a cell that
                // showed fewer stars.
                for (int i = 0; i < 5; i++) {
                    itemHolder.starsLayout.getChildAt(i).setVisibility(View.VISIBLE);
                }
                // Hides the leading 5 - score stars; e.g. a score of 3 hides children 0 and 1 and
                // leaves 2 to 4 visible.
                for (int i = 0; i < 5-score; i++) {
                    itemHolder.starsLayout.getChildAt(i).setVisibility(View.GONE);
                }
                // Replaced on each bind so a click opens the user now shown in this cell.
                itemHolder.itemView.setOnClickListener(new NearByUserClickListener(this,user));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType ==0) {
            view = LayoutInflater.from(activity)
                    .inflate(R.layout.nearby_grid_item, parent, false);
            ScreenScaler.scaleViewTree(view.findViewById(R.id.nearby_grid_item_layout), ScreenScaler.getScaleFactor(activity), 0);
            holder = new NearByUserViewHolder(this,view);
        } else if (viewType ==1) {
            view = LayoutInflater.from(activity)
                    .inflate(R.layout.empty_view, parent, false);
            ScreenScaler.scaleViewTree(view.findViewById(R.id.nearby_grid_item_layout), ScreenScaler.getScaleFactor(activity), 0);
            holder = new EmptyViewHolder(view);
        }
        return holder;
    }
}
