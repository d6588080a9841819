/*
 * A themed dialog built from a fixed layout with a background picture and two image buttons, whose
 * pictures callers set by resource id. The dialog listens for taps on both buttons and forwards
 * them to the registered OnButtonOnclickListener. It never closes itself, so the listener decides
 * when it goes away.
 */
package com.mitetia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mitetia.R;

/**
 * A hint shown as one picture with two picture buttons under it; each button goes to the listener.
 */
public class SaveHintDialog extends Dialog implements View.OnClickListener {
    public interface OnButtonOnclickListener {
        void onLeftBtn();

        void onRightBtn();
    }

    private final ImageView bgImage;
    private final ImageView leftImage;
    private final ImageView rightImage;
    private OnButtonOnclickListener listener;

    public SaveHintDialog(Context context, int theme) {
        super(context, theme);
        // The layout is set in the constructor, so the image setters work before the dialog is
        // first shown.
        setContentView(R.layout.save_hint_dialog);
        bgImage = (ImageView) findViewById(R.id.hint_bg_image);
        leftImage = (ImageView) findViewById(R.id.hint_left_image);
        rightImage = (ImageView) findViewById(R.id.hint_right_image);
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
    }

    public void setBgImage(int resId) {
        bgImage.setImageResource(resId);
    }

    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setOnButtonOnclickListener(OnButtonOnclickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Only the two image buttons are registered, so any view other than the left one is the
        // right button.
        if (v == leftImage) {
            listener.onLeftBtn();
        } else {
            listener.onRightBtn();
        }
    }
}
