/*
 * Bounds an in-memory cache of BitmapDrawables by their total size in kilobytes. LruCache calls
 * sizeOf for each entry, and calls entryRemoved when an entry is evicted, removed or replaced;
 * both delegate to local helpers. When a removed drawable is not a recycling one, its bitmap is
 * kept as a soft reference in the owning ImageCache's reusableBitmaps, on Honeycomb or later only.
 */
package com.mitetia.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class BitmapLruCache extends LruCache<String, BitmapDrawable> {
	final ImageCache cache;

	BitmapLruCache(ImageCache cache, int maxSize) {
		super(maxSize);
		this.cache=cache;
	}

	// entry size in kilobytes, never less than 1
	protected int sizeOfBitmap(String key, BitmapDrawable value) {
		// A reported size of 500 divides to 0 and is raised to 1, so every entry counts against
		// maxSize.
		int size = ImageCache.getBitmapSize(value) / 1024;
		if(size == 0) size = 1;
		return size;
	}

	protected void onItemEvicted(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
		if(RecyclingBitmapDrawable.class.isInstance(oldValue)) {
			((RecyclingBitmapDrawable)oldValue).setIsCached(false);
		}
		else {
			if(Utils.hasHoneycomb()){
				cache.reusableBitmaps.add(
						new SoftReference<Bitmap>(oldValue.getBitmap()));			
			}
		}
	}

	@Override
	protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
		onItemEvicted(evicted, key, oldValue, newValue);
	}

	@Override
	protected int sizeOf(String key, BitmapDrawable value) {
		return sizeOfBitmap(key, value);
	}
}
