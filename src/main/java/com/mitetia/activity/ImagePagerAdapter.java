/*
 * Pager adapter for the image viewer, with one page per entry in the activity's albums list. Each
 * page is inflated with a progress bar and a touch image view. A tap goes back and a long press
 * offers saving. The image is then loaded asynchronously through xUtils from the entry's getImg
 * value.
 */
package com.mitetia.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.mitetia.R;
import com.mitetia.view.TouchImageView;

class ImagePagerAdapter extends PagerAdapter {

    final ImageDetailsActivity activity;

    ImagePagerAdapter(ImageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.albums.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key that instantiateItem returns, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Removes the same view that instantiateItem added to the container.
        viewGroup.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_imageviewer, null);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_image_viewer);
        TouchImageView photoView = (TouchImageView) view.findViewById(R.id.photo_view);
        photoView.setEnabled(true);
        photoView.setOnClickListener(new ImageClickListener(this));
        photoView.setOnLongClickListener(new ImageLongClickListener(this));
        //加载图片
        org.xutils.x.image().loadDrawable(activity.albums.get(position).getImg(), null, new ImageLoadCallback(this, progressBar, photoView));
        container.addView(view);
        return view;
    }

}
