/*
 * Holds the album id and callback from showDeleteDialog. A tap starts the delete through
 * ActionDialog.deleteAlbum and then closes the sheet, so the callback is reported apart from the
 * dialog.
 */
package com.mitetia.util;

import android.view.View;

import com.mitetia.service.StringCallback;

class DeleteClickListener implements View.OnClickListener {
    final ActionDialog actionDialog;
    final int albumId;
    final StringCallback callback;

    DeleteClickListener(ActionDialog actionDialog, int albumId,
                        StringCallback callback) {
        this.actionDialog = actionDialog;
        this.albumId = albumId;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        actionDialog.deleteAlbum(albumId, callback);
        actionDialog.dialog.dismiss();
    }
}
