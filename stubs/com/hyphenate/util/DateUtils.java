// Stand-in for the chat SDK's DateUtils: formats a media duration.
package com.hyphenate.util;

import java.util.Locale;

public class DateUtils {
    private DateUtils() {
    }

    /** A duration in milliseconds as "mm:ss". */
    public static String toTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
