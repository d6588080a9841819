/*
 * Measures, formats and clears the app's internal cache directory, plus its external cache
 * directory when external storage is mounted. getDirectorySize adds up file lengths recursively,
 * and formatSize turns the byte total into a two-decimal string with a KB, MB, GB or TB suffix.
 * getCacheSizeText and getCacheSize share the same summing steps and differ only in whether the
 * total is formatted. clearCache deletes both trees, the root directories included.
 */
package com.mitetia.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * Adds file lengths through all subdirectories. If f is null or cannot be listed, the
     * exception is caught and the total gathered so far is returned, so a missing directory counts
     * as 0.
     */
    public static long getDirectorySize(File f) {
        long size = 0;
        try {
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirectorySize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化文件大小
     *
     * @param fileSize
     * @return 返回相应的KB,MB,GB,TB单位
     */
    public static String formatSize(double fileSize) {
        int defaultScale = 2;
        String resultSize;
        //KB size
        double size = fileSize / 1024;
        if (size < 1) {
            // Anything under 1024 bytes, including 0, is shown as "0K".
            resultSize = "0K";
        } else if (size < 1024) { //KB is the smallest unit
            resultSize = new BigDecimal(Double.toString(size)).setScale(defaultScale, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        } else if ((size = size / 1024) < 1024) {  //MB is the smallest unit
            resultSize = new BigDecimal(Double.toString(size)).setScale(defaultScale, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        } else if ((size = size / 1024) < 1024) {   //GB is the smallest unit
            resultSize = new BigDecimal(Double.toString(size)).setScale(defaultScale, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            size = size / 1024;
            resultSize = new BigDecimal(size).setScale(defaultScale, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
        return resultSize;
    }

    //获取缓存文件大小和格式化文件大小
    public static String getCacheSizeText(Context mContext) {
        long cacheSize = getDirectorySize(mContext.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null, and getDirectorySize then adds 0.
            cacheSize += getDirectorySize(mContext.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    public static long getCacheSize(Context mContext) {
        long cacheSize = getDirectorySize(mContext.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirectorySize(mContext.getExternalCacheDir());
        }
        return cacheSize;
    }

    //清除缓存
    private static boolean deleteDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory itself is deleted too, so clearCache removes the cache roots along with
        // their contents.
        return dir != null && dir.delete();

    }

    public static void clearCache(Context mContext) {
        deleteDirectory(mContext.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirectory(mContext.getExternalCacheDir());
        }
    }
}
