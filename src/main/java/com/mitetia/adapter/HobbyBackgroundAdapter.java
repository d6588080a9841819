/*
 * Supplies hobby tags for a grid, drawing each as an outlined rounded box whose text and border
 * take the hobby's selected or unselected color. Row creation is left to
 * HobbyBackgroundViewHolder, which sizes and scales the tag once; every bind then builds a fresh
 * background.
 */
package com.mitetia.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.entity.Hobby;

import java.util.List;

public class HobbyBackgroundAdapter extends BaseAdapter {

    private Context context;

    private List<Hobby> hobbies;

    public HobbyBackgroundAdapter(Context context, List<Hobby> hobbies) {
        this.context = context;
        this.hobbies = hobbies;
    }

    @Override
    public int getCount() {
        return hobbies.size();
    }

    @Override
    public Object getItem(int position) {
        return hobbies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * setBackground exists only from API level 16, which the TargetApi annotation below declares
     * for lint.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        HobbyBackgroundViewHolder holder;

        if (null == convertView) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_background_hobby_tag, null);
            holder = new HobbyBackgroundViewHolder(view, context);
            holder.tagView = (TextView) view.findViewById(R.id.job_tag_text);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HobbyBackgroundViewHolder) view.getTag();
        }

        Hobby hobby = hobbies.get(position);
        holder.tagView.setText(hobby.getDescription());
        // A new drawable per bind means no two tags share background state, and a recycled view
        // loses its old colors.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(10);
        // Status 0 means unselected; any other value uses the selected color. Color.parseColor
        // throws IllegalArgumentException if the stored color string cannot be parsed.
        if (hobby.getStatus() == 0) {
            holder.tagView.setTextColor(Color.parseColor(hobby.getUnSelectedColor()));
            background.setStroke(1, Color.parseColor(hobby.getUnSelectedColor()));
        } else {
            holder.tagView.setTextColor(Color.parseColor(hobby.getSelectedColor()));
            background.setStroke(1, Color.parseColor(hobby.getSelectedColor()));
        }

        holder.tagView.setBackground(background);
        return view;
    }

}
