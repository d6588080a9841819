/*
 * Caches a row's name and icon views so AppInfoAdapter looks them up once.
 */
package com.mitetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AppInfoViewHolder {

    public TextView name;

    public ImageView icon;

}
