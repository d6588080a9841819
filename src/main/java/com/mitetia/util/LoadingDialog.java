/*
 * Modal full-screen dialog showing a single text line, used as a loading or saving indicator. The
 * message is stored in text and reapplied by show(), so a later plain show() repeats the last
 * message.
 */
package com.mitetia.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitetia.R;

public class LoadingDialog extends Dialog {
    private Context context;
    View view;
    TextView textView;
    private String text;

    public LoadingDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        textView = (TextView) view.findViewById(R.id.text_view);
        setContentView(view);
        // Touches outside do not close it; back still can, since onBackPressed only defers to
        // Dialog.
        setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        // Each call reloads the string resource and goes through setMessage, so the stored text
        // and the label stay in step.
        text = context.getResources().getString(R.string.loading);
        setMessage(text);
        super.show();
    }

    public void setMessage(String message) {
        text = message;
        textView.setText(text);
    }

    public void showSaving() {
        text = context.getResources().getString(R.string.saving);
        setMessage(text);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void show() {
        textView.setText(text);
        super.show();
    }
}
