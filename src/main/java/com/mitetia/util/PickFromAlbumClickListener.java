/*
 * Opens the gallery picker for images in the media store's external content. It is started from
 * the dialog's activity, so that activity's onActivityResult receives request code 2048 with the
 * chosen picture.
 */
package com.mitetia.util;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** "From the album": picks a picture from the gallery; its Uri comes back with request 2048. */
class PickFromAlbumClickListener implements View.OnClickListener {
    final ActionDialog actionDialog;

    PickFromAlbumClickListener(ActionDialog actionDialog) {
        this.actionDialog = actionDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        actionDialog.activity.startActivityForResult(intent, 2048);
    }
}
