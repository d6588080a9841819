/*
 * Each check compares the running platform's SDK_INT with a fixed version code; true means the
 * device runs that version or a newer one.
 */
package com.mitetia.chat;

import android.os.Build;

/**
 * Platform version checks of the picture grid and its cache.
 */
class Utils {

    static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
