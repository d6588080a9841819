/*
 * Pictures move through these static helpers from file to file. A picture can be decoded at a
 * reduced size, and its EXIF orientation read to give the turn to apply. A matrix then rotates or
 * scales it, and the result is written as JPEG at quality 90. No state is kept between calls.
 */
package com.mitetia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding, turning, scaling and saving pictures.
 */
public class BitmapUtils {

    /**
     * Writes bitmap to file as JPEG, turned by degree first when that is non-zero; recycle frees
     * the bitmap afterwards. A failed write is only logged.
     */
    public static void saveBitmap(File file, Bitmap bitmap, boolean recycle, int degree) {
        if (bitmap == null) {
            return;
        }
        // With a non-zero degree, out is a new bitmap; the recycle below acts on the original that
        // was passed in.
        Bitmap out = degree != 0 ? rotateBitmap(degree, bitmap) : bitmap;
        try {
            saveBitmap(out, file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (recycle) {
            bitmap.recycle();
        }
    }

    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        // A bare file name has no parent, and only then is creating the folder skipped; a failed
        // mkdirs makes the stream below throw instead.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    /**
     * Decodes the picture at path, sampled down by powers of two while it stays at least
     * reqWidth x reqHeight. Null when the file is missing or no picture.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: it fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000x3000 file with a 1000x700 request. Halving gives 2000x1500 and then
        // 1000x750, which both fit, but 500x375 does not, so sampleSize ends at 4.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The turn recorded in the picture's EXIF data: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing orientation tag reads as normal and gives 0; flipped or transposed values
            // also fall through to 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file whose EXIF data can't be read counts as not turned.
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // The rotation is about the origin, and createBitmap maps the result to fresh bounds, so
        // 90 or 270 swaps width and height.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Shrinks bitmap to fit in maxWidth x maxHeight, keeping its shape; a smaller one is returned
     * as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight, boolean filter) {
        // Example: 800x600 into a 400x400 box gives min(0.5, 0.667) = 0.5, so the result is
        // 400x300.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Nothing is enlarged; a bitmap already inside the box comes back as the same object, not
        // a copy.
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), filter);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap, shared rather than copied.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, and the floor of 1 keeps createBitmap
        // from getting a zero or negative size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
