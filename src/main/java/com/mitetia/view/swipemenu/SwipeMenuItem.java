/*
 * Plain holder for one menu button's look and size, read by SwipeMenuLayout when a row is built.
 */
package com.mitetia.view.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: a background, a width in pixels and an icon.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    /**
     * Width in pixels. It sets the button's width and adds to the menu width that decides how far
     * the row slides. It stays 0 unless set.
     */
    private int width;
    /**
     * Drawable resource id set as the button's image.
     */
    private int icon;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
