/*
 * Submit handler for the viewer's save dialog. It shows a short toast and dismisses the dialog;
 * the submitted message is not used.
 */
package com.mitetia.activity;

import android.widget.Toast;

import com.mitetia.view.GenderDialog.OnSubmit;

class ImageSubmitListener implements OnSubmit {

    final ImageDetailsActivity activity;

    ImageSubmitListener(ImageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String message) {
        Toast.makeText(activity, "保存", Toast.LENGTH_SHORT).show();
        activity.saveDialog.dismiss();
    }

}
