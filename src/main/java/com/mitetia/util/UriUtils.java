/*
 * Resolves a Uri to a filesystem path. A file uri gives its path directly; any other uri is
 * queried through the content resolver for the media DATA column, and the first row is taken.
 */
package com.mitetia.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

    /**
     * The file path behind a file: or content: uri; null when the uri names no file.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // The query may return null or no rows, and the column may be null; any of these leaves
        // path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
