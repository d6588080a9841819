/*
 * List adapter for the report reasons. Each row shows a ReportItem's text and shows the check icon
 * only when the item's selected flag is non-zero. Rows are recycled through a ReportViewHolder
 * stored in the view's tag.
 */
package com.mitetia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;

class ReportAdapter extends BaseAdapter {
    final ReportActivity activity;
    /**
     * Holds the holder of the row bound last. It is reassigned on every getView call, so it
     * carries no per-row state between calls.
     */
    ReportViewHolder holder;

    ReportAdapter(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.reasonItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.reasonItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ReportViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_report, null);
            /*调整item布局*/
            View root = convertView.findViewById(R.id.rl_item_report);
            float density = ScreenScaler.getScaleFactor(activity);
            // New rows are scaled once, when first inflated, using the activity's scale factor;
            // recycled rows keep that scaling.
            ScreenScaler.scaleViewTree(root, density, 0);
            holder.title = (TextView) convertView.findViewById(R.id.tv_report);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_selected_report);
            convertView.setTag(holder);
        } else {
            holder = (ReportViewHolder) convertView.getTag();
        }
        holder.title.setText(activity.reasonItems.get(position).text);
        // 0 hides the icon; any other value, e.g. 1, shows it.
        if (activity.reasonItems.get(position).selected == 0) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
