/*
 * Receives the avatar image that xUtils loads for ChooseNickFragment. It turns the image into a
 * Bitmap and stores it in the fragment's shared avatarBitmap. It shows that bitmap in the target
 * view and reports it Base64-encoded to the fragment's listener. Errors are only logged, and
 * cancel and finish do nothing.
 */
package com.mitetia.fragment.register;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.mitetia.util.Base64Codec;
import com.mitetia.util.BitmapUtils;

import java.io.IOException;

import org.xutils.common.Callback;

class AvatarLoadCallback implements Callback.CommonCallback<Drawable> {

    final ChooseNickFragment fragment;
    final ImageView avatarView;

    AvatarLoadCallback(ChooseNickFragment fragment, ImageView avatarView) {
        this.fragment = fragment;
        this.avatarView = avatarView;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        if (drawable != null) {
            // Setting avatarBitmap also stops GenderCheckListener from swapping in a default head,
            // and lets onResume show this image again.
            this.fragment.avatarBitmap = BitmapUtils.drawableToBitmap(drawable);
            this.avatarView.setImageBitmap(this.fragment.avatarBitmap);
            if (this.fragment.listener != null) {
                try {
                    // An encoding IOException is printed, and the listener gets no avatar code.
                    this.fragment.listener.onAvatarEncoded(Base64Codec.encodeBitmap(this.fragment.avatarBitmap));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The failure image comes from ImageOptions in loadAvatar, so nothing is drawn here.
        Log.e("TAG", "onError: 头像加载失败=" + ex.getMessage());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
