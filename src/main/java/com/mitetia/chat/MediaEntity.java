/*
 * A plain holder filled row by row from the media store cursor.
 */
package com.mitetia.chat;

/**
 * One video of the device's media store, as the picture grid shows it.
 */
class MediaEntity {
    int id;
    String filePath;
    // 时长，毫秒
    int duration;
    // 大小，字节
    long size;
}
