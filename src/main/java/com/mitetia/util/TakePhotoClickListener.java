/*
 * Starts the camera from the dialog's activity with EXTRA_OUTPUT set, so the full picture is
 * written to uri instead of being returned in the result. That activity then gets request code
 * 2049.
 */
package com.mitetia.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/** "Take a photo": the camera writes the picture to uri, and request 2049 comes back. */
class TakePhotoClickListener implements View.OnClickListener {
    final ActionDialog actionDialog;
    final Uri uri;

    TakePhotoClickListener(ActionDialog actionDialog, Uri uri) {
        this.actionDialog = actionDialog;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without this extra the camera returns only a small thumbnail in the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        actionDialog.activity.startActivityForResult(intent, 2049);
    }
}
