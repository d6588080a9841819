/*
 * Grid adapter that shows album images as square cells, each 170 units scaled by ScreenScaler, and
 * in add mode appends one trailing cell with an add icon. getCount and getView share the rule that
 * the index equal to albums.size() is that add cell. Album entries flagged by getIsAdd show their
 * in-memory bitmap; the rest load their image URL through xUtils with a shared loading
 * placeholder.
 */
package com.mitetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;
import com.mitetia.entity.AlbumModel;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AlbumAdapter extends BaseAdapter {
    private Context context;
    private List<AlbumModel> albums;
    private ImageOptions imageOptions;
    /**
     * When true and fewer than 8 albums exist, one extra add cell is counted; e.g. 3 albums give a
     * count of 4 with the add cell at position 3, while 8 albums give 8 and no add cell.
     */
    private boolean addMode = false;
    /**
     * Holds the view of the current getView call only; it is reassigned on every call before use.
     */
    private ImageView imageView;

    public AlbumAdapter(Context context, List<AlbumModel> albums) {
        this.context = context;
        this.albums = albums;
        imageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.icon_default_light)//加载中默认显示图片
                .setUseMemCache(true)//使用内存缓存
                .setCircular(false)//设置图片显示为圆形(优先级比设置圆角低)
                .setIgnoreGif(false)//设置是否忽略gif图片。默认false
                .build();
    }

    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
    }

    @Override
    public int getCount() {
        if (addMode && albums.size() < 8) {
            return albums.size() + 1;
        } else {
            return albums.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    ScreenScaler.scaleDimension(170, context),
                    ScreenScaler.scaleDimension(170, context));
            imageView.setLayoutParams(params);
            convertView = imageView;
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        // This branch is reached only in add mode, because otherwise getCount stops at
        // albums.size() - 1.
        if (position == albums.size()) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.icon_add_avatar_normal);
        } else {
            // A recycled add cell is set back to the album cells' scale type.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (albums.get(position).getIsAdd()) {
                imageView.setImageBitmap(albums.get(position).getBitmap());
            } else {
                x.image().bind(imageView, albums.get(position).getImg(), imageOptions);
            }
        }
        return convertView;
    }
}
