/*
 * Closes CropImageActivity on click by calling finish alone, with no result and no transition set.
 */
package com.mitetia.activity.welcome;

import android.view.View;

// Back from the crop screen: leaves without a crop, so the caller gets RESULT_CANCELED
class CropImageClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropImageClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
