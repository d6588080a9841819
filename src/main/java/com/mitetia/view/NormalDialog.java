/*
 * Builds a message dialog from an inflated layout and is used in a chained setter style. builder()
 * must run first: it inflates the layout, finds the title, message and two button views, and
 * creates the themed Dialog, and every other method uses those fields. The setters then fill the
 * views. Each button becomes visible once it is set, and a tap on it runs its listener before
 * closing the dialog. show and dismiss pass straight through to the Dialog.
 */
package com.mitetia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mitetia.R;

/** A message dialog with an optional title and up to two buttons; a button runs its listener and closes the dialog. */
public class NormalDialog {
    /**
     * Kept from construction and used by builder() both for inflating the layout and for creating
     * the Dialog.
     */
    private final Context context;
    private Dialog dialog;
    private TextView titleText;
    private TextView msgText;
    private Button negativeButton;
    private Button positiveButton;

    public NormalDialog(Context context) {
        this.context = context;
    }

    public NormalDialog builder() {
        // Inflated against a parent so that the layout's own width is kept.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, new FrameLayout(context), false);
        titleText = (TextView) view.findViewById(R.id.txt_title);
        msgText = (TextView) view.findViewById(R.id.txt_msg);
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view, view.getLayoutParams());
        return this;
    }

    public NormalDialog setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    public NormalDialog setMsg(String msg) {
        msgText.setText(msg);
        return this;
    }

    public NormalDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public NormalDialog setPositiveButton(String text, View.OnClickListener listener) {
        bind(positiveButton, text, listener);
        return this;
    }

    public NormalDialog setNegativeButton(String text, View.OnClickListener listener) {
        bind(negativeButton, text, listener);
        return this;
    }

    /**
     * Shared by both button setters: it shows the button and wraps the listener, so a null
     * listener still closes the dialog.
     */
    private void bind(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Runs after the listener, so the listener is called while the dialog is still
                // open.
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
