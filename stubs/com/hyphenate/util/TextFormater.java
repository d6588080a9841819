// Stand-in for the chat SDK's TextFormater: human-readable file sizes.
package com.hyphenate.util;

import java.text.DecimalFormat;

public class TextFormater {
    private TextFormater() {
    }

    /** e.g. 512 -> "512B", 2048 -> "2.00KB", 3145728 -> "3.00MB". */
    public static String getDataSize(long size) {
        if (size < 0) {
            size = 0;
        }
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }
}
