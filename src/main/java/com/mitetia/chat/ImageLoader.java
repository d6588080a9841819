/*
 * Looks up a thumbnail in the memory cache first and otherwise queues a task on one background
 * thread, so decodes run one at a time in request order. Each task waits while work is paused,
 * builds a square video thumbnail, caches it and posts it to the main thread. The view's tag holds
 * the path it last asked for, so a late result for a reused view is dropped.
 */
package com.mitetia.chat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads video thumbnails of the picture grid off the main thread, through the memory cache.
 */
class ImageLoader {
    private final Resources resources;
    private final ImageCache imageCache;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object pauseWorkLock = new Object();
    private boolean pauseWork = false;
    private int imageSize;

    ImageLoader(Resources resources, int imageSize, ImageCacheParams cacheParams) {
        this.resources = resources;
        this.imageSize = imageSize;
        this.imageCache = new ImageCache(cacheParams);
    }

    void setImageSize(int size) {
        imageSize = size;
    }

    // 滑动时暂停加载
    void setPauseWork(boolean pauseWork) {
        synchronized (pauseWorkLock) {
            this.pauseWork = pauseWork;
            if (!pauseWork) {
                pauseWorkLock.notifyAll();
            }
        }
    }

    void loadImage(final String filePath, final ImageView imageView) {
        BitmapDrawable cached = imageCache.getBitmapFromMemCache(filePath);
        // The view is tagged before the cache check, so any pending result for an older path no
        // longer matches.
        imageView.setTag(filePath);
        if (cached != null) {
            imageView.setImageDrawable(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (pauseWorkLock) {
                    // The loop keeps the task waiting if it wakes while work is still paused; an
                    // interrupt ends the task without loading.
                    while (pauseWork) {
                        try {
                            pauseWorkLock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
                if (thumb == null) {
                    return;
                }
                // imageSize is read when the task runs, so a later setImageSize also applies to
                // tasks still queued.
                thumb = ThumbnailUtils.extractThumbnail(thumb, imageSize, imageSize);
                final BitmapDrawable drawable = new RecyclingBitmapDrawable(resources, thumb);
                // The drawable is cached before posting, so the next request for this path finds
                // it even if the view has moved on.
                imageCache.addBitmapToCache(filePath, drawable);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 行已被复用给别的视频时不再设置
                        if (filePath.equals(imageView.getTag())) {
                            imageView.setImageDrawable(drawable);
                        }
                    }
                });
            }
        });
    }
}
