/*
 * A long press on a viewer image opens the activity's save dialog. Returning true consumes the
 * event, so no click follows it.
 */
package com.mitetia.activity;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImagePagerAdapter adapter;

    ImageLongClickListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.activity.showSaveDialog();
        return true;
    }
}
