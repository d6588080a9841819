/*
 * Builds a bottom action sheet from one three-button layout and sets it up for two uses:
 * confirming an album photo delete, or choosing where a photo comes from. Each show method calls
 * createDialogView, which builds a new view and Dialog and stores it in the dialog field. The show
 * method then attaches listeners that reach back into that field, and finally calls showDialog to
 * size, animate and display the window. Button listeners therefore act on whichever dialog the
 * latest show call built. A delete goes from DeleteClickListener through deleteAlbum to ApiClient,
 * carrying the caller's callback.
 */
package com.mitetia.util;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.mitetia.R;
import com.mitetia.service.ApiClient;
import com.mitetia.service.StringCallback;

public class ActionDialog {

    public ActionDialog(Activity activity) {
        this.activity = activity;

    }

    /**
     * Replaced on every createDialogView call; the listeners and dismiss close whatever dialog was
     * built last, and it stays null until a show method runs.
     */
    Dialog dialog;

    Activity activity;

    /**
     * Inflates with a null parent, so the view's size comes from the params given to
     * setContentView: full width and content height.
     */
    private View createDialogView() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.activity_wishlist_more_dialog, null);
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * 删除相册照片
     *
     * @param albumId
     * @param callback
     */
    final void deleteAlbum(int albumId, StringCallback callback) {
        new ApiClient(activity).deleteAlbum(albumId, callback);
    }

    /**
     * Needs createDialogView to have run first, because it reads the dialog field.
     */
    private void showDialog() {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Offsets the window vertically by the full display height, e.g. 1920 on a 1920-pixel-tall
        // display, which moves the sheet down toward the bottom edge.
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes to the window so the offset and full width apply before
        // show.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 关闭dialog
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showDeleteDialog(int albumId, StringCallback callback) {
        View view = createDialogView();
        view.findViewById(R.id.fbutton).setVisibility(View.GONE);
        // Delete confirmation: the first button and its divider line are hidden. sButton deletes and
        // tButton cancels.
        view.findViewById(R.id.fbutton_line).setVisibility(View.GONE);
        Button sButton = (Button) view.findViewById(R.id.sbutton);
        Button tButton = (Button) view.findViewById(R.id.tbutton);
        sButton.setBackgroundResource(R.drawable.deletebutton);
        sButton.setText("删除");
        sButton.setOnClickListener(new DeleteClickListener(this, albumId, callback));
        tButton.setOnClickListener(new CancelClickListener(this));
        showDialog();
    }

    /**
     * The first button opens album picking, the second takes a photo into the given uri, and the
     * third only closes the sheet.
     */
    public void showPhotoDialog(Uri uri) {
        View view = createDialogView();
        Button fButton = (Button) view.findViewById(R.id.fbutton);
        Button sButton = (Button) view.findViewById(R.id.sbutton);
        Button tButton = (Button) view.findViewById(R.id.tbutton);
        fButton.setOnClickListener(new PickFromAlbumClickListener(this));
        sButton.setOnClickListener(new TakePhotoClickListener(this, uri));
        tButton.setOnClickListener(new DismissClickListener(this));
        showDialog();
    }

    /**
     * Queries the content resolver for the DATA column of the uri and reads it from the first row,
     * closing the cursor before returning; callers need a uri that resolves to at least one row.
     */
    public String getRealPathFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, proj, null,
                null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

}
