/*
 * Supplies hobby tags for a grid, filling each tag's background with the hobby's selected or
 * unselected color. setSelection marks one position together with a count, and getView uses that
 * pair to override the status-based styling for the marked tag only. The marked values are read on
 * the next getView call; setSelection itself redraws nothing.
 */
package com.mitetia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.entity.Hobby;

import java.util.List;

public class HobbyTagAdapter extends BaseAdapter {

    private Context context;

    private List<Hobby> hobbies;

    /**
     * -1 matches no position, since positions start at 0, so no override applies until
     * setSelection is called.
     */
    private int selectedPosition = -1;

    private int selectedCount = 0;

    /**
     * Stores the marked position and count only; views change when the list next redraws.
     */
    public void setSelection(int position, int count) {
        selectedPosition = position;
        selectedCount = count;
    }

    public HobbyTagAdapter(Context context, List<Hobby> hobbies) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        HobbyTagViewHolder holder;

        if (null == convertView) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_hobby_tag, null);
            holder = new HobbyTagViewHolder(view, context);
            holder.tagView = (TextView) view.findViewById(R.id.hobbyTag);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HobbyTagViewHolder) view.getTag();
        }

        // The layout's background must be a GradientDrawable or this cast throws. It is restyled
        // on every bind because recycled views keep their last colors; mutate() keeps one tag's
        // colors from reaching the others, which share the shape's state.
        GradientDrawable drawable = (GradientDrawable) holder.tagView.getBackground().mutate();
        // The radius is in pixels and is not scaled with the screen.
        drawable.setCornerRadius(15);

        Hobby hobby = hobbies.get(position);
        holder.tagView.setText(hobby.getDescription());
        // Status 0 draws the unselected fill with a gray 1 px border and dark text; any other
        // status draws the selected fill with no border and white text.
        if (hobby.getStatus() == 0) {
            drawable.setColor(Color.parseColor(hobby.getUnSelectedColor()));
            drawable.setStroke(1, context.getResources().getColor(R.color.login_gray));
            holder.tagView.setTextColor(Color.parseColor("#666666"));
        } else {
            drawable.setColor(Color.parseColor(hobby.getSelectedColor()));
            drawable.setStroke(0, 0);
            holder.tagView.setTextColor(Color.parseColor("#ffffff"));
        }


        // Example: after setSelection(2, 9), position 2 with status 1 is drawn unselected by the
        // second branch; with setSelection(2, 4) the status decides exactly as above; with a count
        // above 12 the marked tag gets no override.
        if (selectedPosition == position && selectedCount <= 6) {
            if (hobby.getStatus() == 0) {
                drawable.setColor(Color.parseColor(hobby.getUnSelectedColor()));
                drawable.setStroke(1, context.getResources().getColor(R.color.login_gray));
                holder.tagView.setTextColor(Color.parseColor("#666666"));
            } else {
                drawable.setColor(Color.parseColor(hobby.getSelectedColor()));
                drawable.setStroke(0, 0);
                holder.tagView.setTextColor(Color.parseColor("#ffffff"));
            }
        } else if (selectedPosition == position && selectedCount <= 12) {
            if (hobby.getStatus() == 1) { // 取消选中
                drawable.setColor(Color.parseColor(hobby.getUnSelectedColor()));
                drawable.setStroke(1, context.getResources().getColor(R.color.login_gray));
                holder.tagView.setTextColor(Color.parseColor("#666666"));
            }
        }

        return view;
    }

}
