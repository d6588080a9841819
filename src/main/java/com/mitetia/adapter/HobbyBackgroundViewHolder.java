/*
 * Holds the tag text view of one hobby grid cell and, when built, gives it a scaled fixed size
 * centered horizontally and scales the cell's layout tree.
 */
package com.mitetia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;

class HobbyBackgroundViewHolder {

    TextView tagView;

    public HobbyBackgroundViewHolder(View view, Context context){
        tagView = (TextView) view.findViewById(R.id.job_tag_text);
        int width = ScreenScaler.scaleDimension(150, context);
        int height = ScreenScaler.scaleDimension(70, context);
        // RelativeLayout.LayoutParams require the tag's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);  //居中显示
        tagView.setLayoutParams(params);

        //根据布局来缩放文字
        float scaleFactor = ScreenScaler.getScaleFactor(context);
        ScreenScaler.scaleViewTree(view.findViewById(R.id.gridLayout), scaleFactor, 0);
    }
}
