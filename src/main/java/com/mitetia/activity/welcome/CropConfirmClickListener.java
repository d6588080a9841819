/*
 * Handles the crop screen's confirm tap: it writes the clipped bitmap to the activity's image
 * path, reports RESULT_OK, then finishes the screen.
 */
package com.mitetia.activity.welcome;

import android.app.Activity;
import android.view.View;

import com.mitetia.util.BitmapUtils;

import java.io.File;

class CropConfirmClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropConfirmClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BitmapUtils.saveBitmap(new File(this.activity.imagePath), this.activity.clipImageView.clip(), false, 0);
        // No data Intent is returned, so the caller must read the cropped image back from
        // imagePath.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        // This runs after finish(), which only schedules teardown, so the activity's fields are
        // still usable here.
        this.activity.onCropFinished();
    }
}
