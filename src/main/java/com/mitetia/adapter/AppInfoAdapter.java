/*
 * Supplies rows for an AdapterView from a list of PInfo entries, each row showing one app's name
 * and icon. getView inflates item_app_info only when no recycled view is offered, scales it once
 * at that point, and stores an AppInfoViewHolder in the view's tag so recycled rows skip the view
 * lookups.
 */
package com.mitetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.entity.PInfo;
import com.hyphenate.easeui.utils.ScreenUtils;

import java.util.List;

public class AppInfoAdapter extends BaseAdapter {

    private Context context;

    private List<PInfo> apps;

    public AppInfoAdapter(Context context, List<PInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they change when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AppInfoViewHolder holder;

        if (null == convertView) {
            view = LayoutInflater.from(context).inflate(R.layout.item_app_info, null);

            float scaleFactor = ScreenUtils.getRealScale(context);
            // Scaling runs only for newly inflated rows; a recycled view was scaled when it was
            // first created.
            ScreenUtils.scaleViewAndChildren(view.findViewById(R.id.appLayout), scaleFactor, 0);

            holder = new AppInfoViewHolder();
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.icon = (ImageView) view.findViewById(R.id.img);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AppInfoViewHolder) view.getTag();
        }

        // Both views are set on every call because a recycled view still shows the previous entry.
        holder.name.setText(apps.get(position).getAppName());
        holder.icon.setImageDrawable(apps.get(position).getIcon());

        return view;
    }

}
