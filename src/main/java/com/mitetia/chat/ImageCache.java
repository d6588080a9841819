/*
 * Wraps a BitmapLruCache keyed by file path. When the params turn the memory cache off, lookups
 * return null and additions do nothing, so callers must handle a miss.
 */
package com.mitetia.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Memory cache of the picture grid's thumbnails; evicted bitmaps are kept softly for reuse.
 */
class ImageCache {
    private BitmapLruCache memoryCache;
    Set<SoftReference<Bitmap>> reusableBitmaps;

    ImageCache(ImageCacheParams cacheParams) {
        if (cacheParams.memCacheEnabled) {
            if (Utils.hasHoneycomb()) {
                // Stays null below Honeycomb or when the memory cache is off.
                reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
            }
            memoryCache = new BitmapLruCache(this, cacheParams.memCacheSize);
        }
    }

    void addBitmapToCache(String data, BitmapDrawable value) {
        if (data == null || value == null || memoryCache == null) {
            return;
        }
        // Marking a RecyclingBitmapDrawable as cached raises its cache count, which keeps its
        // bitmap from being recycled while it sits in the cache.
        if (value instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) value).setIsCached(true);
        }
        memoryCache.put(data, value);
    }

    BitmapDrawable getBitmapFromMemCache(String data) {
        return memoryCache == null ? null : memoryCache.get(data);
    }

    // 图片占用的字节数
    static int getBitmapSize(BitmapDrawable value) {
        // A 200x200 ARGB_8888 bitmap has 800 row bytes, so this gives 800 * 200 = 160000.
        Bitmap bitmap = value.getBitmap();
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
