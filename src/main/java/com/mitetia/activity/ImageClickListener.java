package com.mitetia.activity;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter activity;

    ImageClickListener(ImagePagerAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The field holds the adapter, and the adapter's activity handles back navigation.
        activity.activity.onBackPressed();
    }
}
