/*
 * Collects the nickname, gender and avatar for registration and reports each to a
 * NickChangeListener. When arguments carry a userId, it fetches that profile through ApiClient and
 * NickInfoCallback, and AvatarLoadCallback shows the avatar in avatarPreview. Tapping either
 * avatar view or the camera button opens a photo dialog. In onActivityResult, album and camera
 * results go to CropImageActivity, and the crop result is decoded into avatarBitmap, the state
 * shared with AvatarLoadCallback and GenderCheckListener.
 */
package com.mitetia.fragment.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.mitetia.R;
import com.mitetia.activity.welcome.CropImageActivity;
import com.mitetia.base.BaseFragment;
import com.mitetia.service.ApiClient;
import com.mitetia.util.ActionDialog;
import com.mitetia.util.AppConstants;
import com.mitetia.util.Base64Codec;
import com.mitetia.util.BitmapUtils;
import com.mitetia.util.ScreenScaler;
import com.mitetia.view.CircleImageView;

import java.io.File;
import java.io.IOException;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用户选择的昵称
 */
@ContentView(R.layout.fragment_choose_nickname)
public class ChooseNickFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Album and camera results are both answered by starting CropImageActivity under PHOTO_ACTION,
     * whose result becomes the new avatar.
     */
    private static final int ALBUM_ACTION = 2048;
    private static final int CAMERA_ACTION = 2049;

    //拍照或相册选中图片标识
    private static final int PHOTO_ACTION = 2047;

    private View rootView;

    /**
     * Shows the user's own pick or the gender default, and is hidden while a loaded profile's
     * avatar shows in avatarPreview.
     */
    @ViewInject(R.id.avatar_image)
    CircleImageView avatarImage;

    @ViewInject(R.id.avatar_photo_image)
    ImageView avatarPreview;

    @ViewInject(R.id.edit_avatar)
    private ImageView cameraButton;

    @ViewInject(R.id.my_gender_group)
    private RadioGroup genderGroup;

    @ViewInject(R.id.nickname_input)
    EditText nicknameInput;

    /**头像选择框*/
    private ActionDialog photoPicker;

    private Intent cropIntent;

    /**
     * Created in onViewCreated before loadUserInfo uses it.
     */
    private ApiClient userInfoService;

    /**
     * Null until prepareCacheFiles runs. It is handed to the photo dialog and to the crop screen
     * as the image path.
     */
    private File tempCameraFile;

    private File saveCameraFile;

    /**
     * May be null, in which case nickname, gender and avatar reports are skipped.
     */
    NickChangeListener listener;

    /**头像的bitmap*/
    Bitmap avatarBitmap = null;

    /**
     * Loads url into the given view as a round image, falling back to wk_head on failure.
     * AvatarLoadCallback then takes over the bitmap and its report.
     */
    final void loadAvatar(ImageView avatarImage, String url) {
        ImageOptions options = new ImageOptions.Builder()
                //启用内存缓存
                .setUseMemCache(true)
                .setCircular(true)
                .setIgnoreGif(false)
                .setFailureDrawableId(R.drawable.wk_head)
                .build();
        x.image().bind(avatarImage, url, options, new AvatarLoadCallback(this, avatarImage));
    }

    /**
     * 如果返回用户信息，则显示用户信息
     */

    private void loadUserInfo() {

        // getArguments() must return a bundle, or this line throws NullPointerException.
        String userId = getArguments().getString("userId");

        if (!TextUtils.isEmpty(userId)) {
            avatarImage.setVisibility(View.GONE);
            avatarPreview.setVisibility(View.VISIBLE);

            userInfoService.getUserInfoData(userId, new NickInfoCallback(this));
        }
        // Runs whether or not a profile was requested, so the picker files and click listeners are
        // always set up.
        prepareCacheFiles();
        bindListeners();
    }

    private void bindListeners() {
        genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
        // 绑定昵称变更的监听器
        nicknameInput.addTextChangedListener(new NicknameWatcher(this));

        cameraButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        avatarPreview.setOnClickListener(this);
    }

    /**
     * 上传头像图片缓存文件路径
     */
    private void prepareCacheFiles() {
        File imagePathDir = new File(AppConstants.imagesDir);
        if (!imagePathDir.exists()) {
            // mkdirs' result is not checked, so the files below may point into a directory that
            // does not exist.
            imagePathDir.mkdirs();
        }

        // Fixed names, so each new photo overwrites the previous one.
        tempCameraFile = new File(imagePathDir.getAbsolutePath() + "/temp_camera.jpg");
        saveCameraFile = new File(imagePathDir.getAbsolutePath() + "/save_camera.jpg");
    }

    /**
     * 启动头像照片选择器
     */
    private void openPhotoPicker() {
        // Created once and reused, and onActivityResult also reads it through getRealPathFromUri
        // and dismiss.
        if (photoPicker == null) {
            photoPicker = new ActionDialog(getActivity());
        }
        // The camera output goes to tempCameraFile, which CAMERA_ACTION later hands to the crop
        // screen.
        photoPicker.showPhotoDialog(Uri.fromFile(tempCameraFile));
    }

    public void setListener(NickChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Any result that is not OK, for any request, deletes the temporary photo.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_ACTION) {
                // Reads the cropped image back from tempCameraFile, asking decodeSampledBitmap for
                // 300 by 300.
                avatarBitmap = BitmapUtils.decodeSampledBitmap(tempCameraFile.getAbsolutePath(), 300, 300);
                BitmapUtils.saveBitmap(saveCameraFile, avatarBitmap, false, 0);

                avatarImage.setImageBitmap(avatarBitmap);
                // A loaded profile's avatar shows in avatarPreview; the new choice replaces it.
                avatarPreview.setVisibility(View.GONE);
                avatarImage.setVisibility(View.VISIBLE);
                photoPicker.dismiss();

                // Same Base64 report as AvatarLoadCallback, so the listener gets the latest avatar
                // from either source.
                if (listener != null) {
                    try {
                        listener.onAvatarEncoded(Base64Codec.encodeBitmap(avatarBitmap));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else if (requestCode == ALBUM_ACTION) {
                // An album result without data is ignored, and no crop starts.
                if (dataIntent != null) {
                     cropIntent = new Intent(getActivity(),CropImageActivity.class);
                    cropIntent.putExtra("imagePath", tempCameraFile.getAbsolutePath());
                    // Album picks add the source file path as realPath, while camera results pass
                    // only imagePath.
                    cropIntent.putExtra("realPath", photoPicker.getRealPathFromUri(dataIntent.getData()));
                    cropIntent.putExtra("isRound", true);
                    startActivityForResult(cropIntent, PHOTO_ACTION);
                }

            } else if (requestCode == CAMERA_ACTION) {
                Intent cropIntent = new Intent(getActivity(),CropImageActivity.class)
                        .putExtra("imagePath", tempCameraFile.getAbsolutePath())
                        .putExtra("isRound", true);
                startActivityForResult(cropIntent, PHOTO_ACTION);
            }

        } else {
            if (tempCameraFile != null && tempCameraFile.exists()) {
                tempCameraFile.delete();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // All three avatar controls open the same photo dialog.
        switch (v.getId()) {
           case R.id.edit_avatar:
                openPhotoPicker();
                break;
            case R.id.avatar_image:
                openPhotoPicker();
                break;
            case R.id.avatar_photo_image:
                openPhotoPicker();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = x.view().inject(this, inflater, container);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts back a chosen or loaded bitmap when the fragment returns.
        if (avatarBitmap != null) {
            avatarImage.setImageBitmap(avatarBitmap);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 拉伸布局
        ScreenScaler.scaleViewTree(view.findViewById(R.id.nickname_layout),
                ScreenScaler.getScaleFactor(getActivity()), 0);
        // Must come before loadUserInfo, which calls userInfoService.
        userInfoService = new ApiClient(getContext());
        loadUserInfo();
    }

}
