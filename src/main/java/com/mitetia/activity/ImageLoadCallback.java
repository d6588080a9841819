/*
 * xUtils progress callback bound to one viewer page. It shows that page's progress bar while the
 * load waits. On success it hides the bar and puts the drawable into the touch image view; on
 * error it sets a default image.
 */
package com.mitetia.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.mitetia.R;
import com.mitetia.view.TouchImageView;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.ProgressCallback;

class ImageLoadCallback implements ProgressCallback<Drawable> {

    final ProgressBar progressBar;
    final TouchImageView imageView;
    final ImagePagerAdapter adapter;

    ImageLoadCallback(ImagePagerAdapter adapter, ProgressBar progressBar, TouchImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    /**
     * 开始下载
     */
    @Override
    public void onStarted() {

    }

    /**
     * 等待加载
     */
    @Override
    public void onWaiting() {
        // The bar is made visible only here; onStarted and onLoading leave it as the layout set
        // it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onSuccess(Drawable result) {
        progressBar.setVisibility(View.GONE);
        imageView.setImageDrawable(result);
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        imageView.setImageResource(R.drawable.ic_loading_default);
    }

    @Override
    public void onFinished() {
    }
}
