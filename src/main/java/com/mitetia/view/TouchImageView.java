/*
 * Controls the image only through its own Matrix. fit() resets that matrix to show the whole image
 * centred whenever the drawable or size changes. The pinch detector scales the matrix about the
 * fingers' focus, and a one-finger move while zoomed translates it. After each scale or drag,
 * keepInside re-centres or clamps the mapped image rect. The scale field tracks zoom relative to
 * the fitted size and gates both dragging and blocking the parent.
 */
package com.mitetia.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image shown whole and centred that can be zoomed with two fingers (1x to 4x) and, while
 * zoomed, dragged; then the parent (a pager) is kept from taking the drag.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted image, held between 1 and MAX_SCALE by onScale.
     */
    private float scale = 1f;
    /**
     * Last touch point, updated on every event so that each move translates by the distance since
     * the previous event.
     */
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so scale stays within 1 to 4: at scale 3.5 a requested factor of
                // 1.5 becomes 4/3.5, about 1.14.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Shows the whole image centred, unzoomed. */
    private void fit() {
        Drawable drawable = getDrawable();
        scale = 1f;
        // scale is reset before this check, so a drawable or size that can't be fitted yet still
        // counts as unzoomed.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    /** Moves the image back so that no gap shows at an edge it overflows. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            // An image narrower than the view is centred. For a wider image, a left edge at 20
            // makes the first term move it by -20, and a right edge at 900 in a 1000-wide view
            // makes the second term move it by +100.
            float dx = rect.width() <= getWidth() ? getWidth() / 2f - rect.centerX()
                    : Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
            float dy = rect.height() <= getHeight() ? getHeight() / 2f - rect.centerY()
                    : Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (scale > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                keepInside();
            }
        }
        lastX = event.getX();
        lastY = event.getY();
        super.onTouchEvent(event);
        return true;
    }
}
