package com.mitetia.activity;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImagePagerAdapter activity;

    ImageLongClickListener(ImagePagerAdapter activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.activity.showSaveDialog();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
