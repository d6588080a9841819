/*
 * All movement lives in one Matrix: the first fit, each drag step and each pinch are posted onto
 * it and pushed to the view with setImageMatrix. Placing needs both a drawable and a laid-out
 * width, runs at whichever of those comes second, and happens once per bitmap because of the
 * placed flag. clip() renders the view as it currently looks and cuts out ClipView.frame for this
 * view's size.
 */
package com.mitetia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The image under the crop frame: it starts scaled to cover the frame and centred, can be dragged
 * and pinched, and clip() cuts out what lies inside the frame (ClipView.frame).
 */
public class ClipImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private boolean placed;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap needs placing anew; clearing the flag lets place run now or at the next
        // layout.
        placed = false;
        place();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    /** Scales the image to cover the frame and centres it, once the view has a size. */
    private void place() {
        Drawable drawable = getDrawable();
        // Before layout the width is 0, and onLayout calls this again once a size exists.
        if (placed || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        Rect frame = ClipView.frame(getWidth(), getHeight());
        // Max rather than min, so the image covers the frame both ways. Example: a 400x300 view
        // has a frame side of 240; an image of 1200x600 gives max(0.2, 0.4) = 0.4, so 480x240,
        // shifted by (-40, 30).
        float scale = Math.max((float) frame.width() / drawable.getIntrinsicWidth(),
                (float) frame.height() / drawable.getIntrinsicHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2,
                (getHeight() - drawable.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(imageMatrix);
        placed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Dragging is skipped during a pinch and with more than one finger, so that moving does
        // not fight scaling.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()
                && event.getPointerCount() == 1) {
            imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(imageMatrix);
        }
        // Updated on every event, including down, so the first move is measured from the touch
        // point.
        lastX = event.getX();
        lastY = event.getY();
        // Consuming every event keeps the view receiving the moves of the gesture.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Scaling about the focus keeps the point between the fingers fixed on screen; the scale
        // has no bounds.
        imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        setImageMatrix(imageMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true is what lets onScale be called for this pinch.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** What the frame shows, at screen size. */
    public Bitmap clip() {
        // Draws this view, with its current matrix, into an offscreen bitmap of the view's size.
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(whole));
        Rect frame = ClipView.frame(getWidth(), getHeight());
        // Example: a 400x300 view gives a 240x240 result taken from (80, 30).
        return Bitmap.createBitmap(whole, frame.left, frame.top, frame.width(), frame.height());
    }
}
