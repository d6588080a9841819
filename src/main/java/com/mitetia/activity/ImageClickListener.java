/*
 * Tapping a page in the image viewer acts like the back key by calling the activity's
 * onBackPressed.
 */
package com.mitetia.activity;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;

    ImageClickListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onBackPressed();
    }
}
