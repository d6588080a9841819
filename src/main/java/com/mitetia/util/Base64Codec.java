/*
 * Encodes a bitmap as JPEG at quality 90 and returns the bytes as single-line Base64 text.
 */
package com.mitetia.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Pictures as Base64 text, the form the server takes uploads in.
 */
public class Base64Codec {

    /** The bitmap as JPEG, Base64 encoded on one line. */
    public static String encodeBitmap(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read on the
        // next line.
        out.close();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
