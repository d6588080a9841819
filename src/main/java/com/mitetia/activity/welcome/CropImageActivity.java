/*
 * Shows a picture in a clipping view so the user can crop it. onCreate scales the layout, hands
 * the back and confirm buttons to listener classes that hold this activity, and adds a global
 * layout listener on the clip view. The bitmap comes from the intent's realPath extra when that is
 * non-empty, otherwise from imagePath. It is decoded with the screen size and rotated when
 * BitmapUtils reports a non-zero degree for that path.
 */
package com.mitetia.activity.welcome;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.base.BaseActivity;
import com.mitetia.util.BitmapUtils;
import com.mitetia.util.ScreenScaler;
import com.mitetia.view.ClipImageView;
import com.mitetia.view.ClipView;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_crop_image)
public class CropImageActivity extends BaseActivity {
    private TextView confirmButton;

    private int screenWidth;
    private int screenHeight;
    private Bitmap sourceBitmap;
    String imagePath;
    ClipImageView clipImageView;
    ClipView clipView;

    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scaling runs before the findViewById calls, so every view found below already has its
        // scaled size.
        ScreenScaler.scaleViewTree(findViewById(R.id.crop_layout), ScreenScaler.getScaleFactor(this), 0);

        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        backButton=(ImageView)findViewById(R.id.crop_back_btn);
        backButton.setOnClickListener(new CropImageClickListener(this));
        clipImageView = (ClipImageView)(findViewById(R.id.clipimagView));
        clipView=(ClipView)(findViewById(R.id.clipView));
        clipView.setRound(true);

        clipView.getViewTreeObserver().addOnGlobalLayoutListener(new CropImageLayoutListener(this));
        clipView.setLineHeight(1);
        clipView.setLineWidth(1);
        imagePath = getIntent().getStringExtra("imagePath");
        // This overrides the setRound(true) above; the isRound extra defaults to true, so the
        // frame stays round unless the caller passes false.
        clipView.setRound(getIntent().getBooleanExtra("isRound", true));

        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        // realPath, when non-empty, wins over imagePath as the decode source, though imagePath is
        // still read into its field either way.
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("realPath"))) {
            // The screen width and height read just above are passed as the target size for
            // decoding.
            sourceBitmap = BitmapUtils.decodeSampledBitmap(this.getIntent().getStringExtra("realPath"), screenWidth, screenHeight);
            // The decoded bitmap is replaced by a rotated one only for a non-zero degree; a degree
            // of 0 keeps it as decoded.
            if (BitmapUtils.readPictureDegree(this.getIntent().getStringExtra("realPath")) != 0) {
                sourceBitmap = BitmapUtils.rotateBitmap(BitmapUtils.readPictureDegree(this.getIntent().getStringExtra("realPath")), sourceBitmap);
            }
        } else {
            sourceBitmap = BitmapUtils.decodeSampledBitmap(imagePath, screenWidth, screenHeight);
            if (BitmapUtils.readPictureDegree(imagePath) != 0) {
                sourceBitmap = BitmapUtils.rotateBitmap(BitmapUtils.readPictureDegree(imagePath), sourceBitmap);
            }

        }

        clipImageView.setImageBitmap(sourceBitmap);
        confirmButton.setOnClickListener(new CropConfirmClickListener(this));


    }

    /**
     * Called by the confirm button once the crop is saved and this screen is finishing.
     */
    final void onCropFinished() {
        animateBack();
    }
}
