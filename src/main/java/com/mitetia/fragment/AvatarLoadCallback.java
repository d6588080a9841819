/*
 * On a successful avatar load, caches the image as avatar.jpg for the user's own profile; on
 * failure, shows a cropped placeholder header sized for the screen.
 */
package com.mitetia.fragment;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mitetia.R;
import com.mitetia.util.AppConstants;
import com.mitetia.util.BitmapUtils;
import com.mitetia.util.ScreenScaler;

import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;

class AvatarLoadCallback implements Callback.CommonCallback<Drawable> {
    final FragmentMine fragment;
    /**
     * When set, a loaded image is never written to the cache file.
     */
    final boolean skipSave;
    /**
     * When set, a failed load leaves the image view untouched.
     */
    final boolean keepPlaceholder;
    final ImageView imageView;

    AvatarLoadCallback(FragmentMine fragment, boolean skipSave, boolean keepPlaceholder, ImageView imageView) {
        this.fragment = fragment;
        this.skipSave = skipSave;
        this.keepPlaceholder = keepPlaceholder;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(Drawable result) {
        File file = new File(AppConstants.imagesDir
                + "/avatar.jpg");

        // 不是朋友的页面，并且存的头像文件不存在
        if (!fragment.isOtherUser && !file.exists() && !skipSave) {
            String newPath = AppConstants.imagesDir
                    + "/avatar.jpg";
            try {
                // 保存bitmap到file
                BitmapUtils.saveBitmap(BitmapUtils.drawableToBitmap(result), newPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e("TAG", "onError: 头像加载失败=" + ex.getMessage());

        if (!keepPlaceholder) {
            imageView.setImageResource(R.drawable.homepage_head_pic_bg);

            // The placeholder spans the parent's width, with its height taken from 557 passed
            // through ScreenScaler.scaleDimension for this context.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    ScreenScaler.scaleDimension(557,
                            fragment.getContext()));

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
