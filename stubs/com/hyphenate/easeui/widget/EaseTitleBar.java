// Stand-in for the chat UI kit's EaseTitleBar: a title line, built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class EaseTitleBar extends TextView {
    public EaseTitleBar(Context context) {
        super(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextSize(18);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xff3dbefa);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
