/*
 * Html.fromHtml calls getDrawable for each img source, and the returned LevelListDrawable stays
 * inside the spanned text. A later load can therefore fill that same object in place. The callback
 * adds the picture as level 1, switches to that level, sets the bounds and resets the text so the
 * span is measured again.
 */
package com.mitetia.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.mitetia.base.DrawableCallback;

import org.xutils.x;

/**
 * Images of Html.fromHtml text: each <img> gets an empty drawable at once; when its picture has
 * loaded it is shown at the text view's width and the text is set again so that it is laid out anew.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable drawable = new LevelListDrawable();
        // Level 0 is a transparent placeholder, and with zero bounds it takes no room until the
        // picture arrives.
        drawable.addLevel(0, 0, new ColorDrawable(0));
        drawable.setBounds(0, 0, 0, 0);
        // The load is asynchronous; the callback keeps the very holder returned here, which the
        // span already references.
        x.image().loadDrawable(source, null, new ImageLoadedCallback(drawable));
        return drawable;
    }

    private class ImageLoadedCallback extends DrawableCallback {
        final LevelListDrawable holder;

        ImageLoadedCallback(LevelListDrawable holder) {
            this.holder = holder;
        }

        @Override
        public void onSuccess(Drawable result) {
            int width = result.getIntrinsicWidth();
            int height = result.getIntrinsicHeight();
            int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            // Example: a 1200x800 picture with a content width of 600 becomes 600x400. Before
            // layout, getWidth is 0, maxWidth is not positive and the natural size is kept.
            if (maxWidth > 0 && width > maxWidth) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            holder.addLevel(1, 1, result);
            holder.setBounds(0, 0, width, height);
            holder.setLevel(1);
            // Setting the same text again makes the TextView lay out its spans anew with the new
            // bounds.
            textView.setText(textView.getText());
        }
    }
}
