/*
 * Caches a customer service row's four views for reuse through the view's tag.
 */
package com.mitetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CostumerServiceViewHolder {

    public TextView time;

    public TextView briefContent;

    public ImageView briefImg;

    public ImageView seeIcon;

}
