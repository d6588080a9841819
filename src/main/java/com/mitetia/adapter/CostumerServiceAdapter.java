/*
 * Supplies rows for an AdapterView from a list of CostumerServiceItem entries, each showing a
 * time, brief text, a rounded preview image and an icon marking items not yet seen. getView
 * inflates and scales item_costumer_service only when no recycled view is given, and keeps the
 * four views in a CostumerServiceViewHolder set as the view's tag.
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
import com.mitetia.entity.CostumerServiceItem;
import com.hyphenate.easeui.utils.ScreenUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CostumerServiceAdapter extends BaseAdapter {

    private Context context;

    private List<CostumerServiceItem> items;

    public CostumerServiceAdapter(Context context, List<CostumerServiceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CostumerServiceViewHolder holder;

        if (null == convertView) {
            holder = new CostumerServiceViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_costumer_service, null);

            float scaleFactor = ScreenUtils.getRealScale(context);
            ScreenUtils.scaleViewAndChildren(view.findViewById(R.id.costumer_service_item), scaleFactor, 0);

            holder.time = (TextView) view.findViewById(R.id.time);
            holder.briefContent = (TextView) view.findViewById(R.id.brief_content);
            holder.briefImg = (ImageView) view.findViewById(R.id.brief_img);
            holder.seeIcon = (ImageView) view.findViewById(R.id.see_icon);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CostumerServiceViewHolder) view.getTag();
        }

        CostumerServiceItem item = items.get(position);
        // A null entry leaves every view untouched, so a recycled row keeps whatever it showed for
        // its previous entry.
        if (null != item) {
            holder.time.setText(item.getTime());
            holder.briefContent.setText(item.getBriefContent());
            // INVISIBLE keeps the icon's space, so seen and unseen rows keep the same layout.
            if (item.isSee()) {
                holder.seeIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.seeIcon.setVisibility(View.VISIBLE);
            }

            // Options are built anew for each row; the loading and failure states both show
            // ease_default_image in the preview.
            ImageOptions option = new ImageOptions.Builder()
                    .setRadius(20)
                    .setLoadingDrawableId(R.drawable.ease_default_image)
                    .setFailureDrawableId(R.drawable.ease_default_image)
                    .build();
            x.image().bind(holder.briefImg, item.getBriefImg(), option);

        }
        return view;
    }

}
