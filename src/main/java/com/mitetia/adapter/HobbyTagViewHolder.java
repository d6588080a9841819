/*
 * Holds the tag text view of one hobby grid cell and, when built, scales its text and gives it a
 * fixed size centered horizontally.
 */
package com.mitetia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;

class HobbyTagViewHolder {

    TextView tagView;

    public HobbyTagViewHolder(View view, Context context){
        tagView = (TextView) view.findViewById(R.id.hobbyTag);
        // Text and size both use the height-based scale factor, unlike HobbyBackgroundViewHolder.
        float scaleFactor = ScreenScaler.getScaleFactorByHeight(context);
        ScreenScaler.scaleText(tagView, scaleFactor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ScreenScaler.scaleDimensionByHeight(150, context),
                ScreenScaler.scaleDimensionByHeight(70, context));

        params.addRule(RelativeLayout.CENTER_HORIZONTAL);  //居中显示
        tagView.setLayoutParams(params);
    }
}
