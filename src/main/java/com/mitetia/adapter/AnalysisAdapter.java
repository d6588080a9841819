/*
 * List adapter that shows each analysis entry as a row with a cover image, title, essentials text,
 * and comment and view counts. getView inflates and screen-scales a row once per new view and
 * caches its child views in an AnalysisViewHolder kept as the view's tag. On every call it refills
 * those views from the model at that position, so recycled rows never show stale text.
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
import com.mitetia.util.ScreenScaler;
import com.mitetia.entity.AnalysisModel;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AnalysisAdapter extends BaseAdapter{

    private Context context;
    private List<AnalysisModel> models;
    /**
     * Points at the holder of the row being bound; it is reassigned on each getView call.
     */
    private AnalysisViewHolder holder;

    public AnalysisAdapter(Context context,List<AnalysisModel> models){
        this.context = context;
        this.models = models;
    }

    /**
     * Builds fresh options on each call, using the same placeholder for loading and failure, then
     * lets xUtils load the URL into the view asynchronously.
     */
    private void loadImage(ImageView iv, String url){
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.icon_default_light)//加载中默认显示图片
                .setFailureDrawableId(R.drawable.icon_default_light)//加载失败后默认显示图片
                .setUseMemCache(true)//使用内存缓存
                .setCircular(false)//设置图片显示为圆形(优先级比设置圆角低)
                .setIgnoreGif(false)//设置是否忽略gif图片。默认false
                .build();
        x.image().bind(iv, url, imageOptions);
    }


    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.analysis_item,null);
            float scale = ScreenScaler.getScaleFactor(context);
            // Scaling runs only on a newly inflated row; recycled rows were already scaled.
            ScreenScaler.scaleViewTree(convertView.findViewById(R.id.analysis_item), scale, 0);
            holder = new AnalysisViewHolder(this);
            holder.coverView = (ImageView) convertView.findViewById(R.id.analysis_item_cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.analysis_item_title);
            holder.essentialsView = (TextView) convertView.findViewById(R.id.analysis_item_essentials);
            holder.commentCountView = (TextView) convertView.findViewById(R.id.analysis_comment_count);
            holder.lookCountView = (TextView) convertView.findViewById(R.id.analysis_look_count);
            convertView.setTag(holder);
        }else {
            holder = (AnalysisViewHolder) convertView.getTag();
        }
        AnalysisModel model = models.get(position);
        holder.titleView.setText(model.getTitle());
        holder.essentialsView.setText(model.getEssentials());
        // Appending an empty string turns the count into text; passing an int to setText would
        // make it be read as a string resource id.
        holder.commentCountView.setText(model.getCommentCount()+"");
        holder.lookCountView.setText(model.getLookCount()+"");
        loadImage(holder.coverView, model.getImg());
        return convertView;
    }
}
