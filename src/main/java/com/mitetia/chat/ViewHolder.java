/*
 * Caches one grid row's child views; it is stored as the row's tag, so later binds skip the
 * findViewById lookups.
 */
package com.mitetia.chat;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final ImageGridAdapter adapter;
	
	ViewHolder(ImageGridAdapter adapter) {
		this.adapter=adapter;
	}
    RecyclingImageView imageView;
    ImageView checkIcon;
    TextView sizeText;
    TextView timeText;
    
}
