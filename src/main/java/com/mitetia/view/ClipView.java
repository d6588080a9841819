/*
 * Draws only and takes no touch: a dim layer with a hole at the crop frame, then the frame's
 * outline. The frame comes from frame(), given the setRoundArea size per dimension when one was
 * set, and this view's own size otherwise. The hole therefore matches what ClipImageView cuts when
 * the sizes agree. The setters only store their value and invalidate.
 */
package com.mitetia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame laid over the image: dims everything outside a centred square (or the circle in
 * it) and outlines the frame.
 */
public class ClipView extends View {
    /**
     * Round by default; otherwise the hole is square and edged by four lines.
     */
    private boolean round = true;
    private int lineWidth = 1;
    private int lineHeight = 1;
    private int areaWidth;
    private int areaHeight;
    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black at alpha 160 of 255.
        maskPaint.setColor(Color.argb(160, 0, 0, 0));
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The crop square for a view of the given size: four fifths of its shorter side, centred.
     * ClipImageView cuts the same square.
     */
    public static Rect frame(int width, int height) {
        // Example: 1080x1920 gives a side of 864, left 108 and top 528.
        int side = Math.min(width, height) * 4 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    public void setRound(boolean round) {
        this.round = round;
        invalidate();
    }

    /** Thickness of the vertical frame lines (the circle's outline when round). */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /** Thickness of the horizontal frame lines. */
    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    /** The size the crop frame is worked out from, normally this view's own. */
    public void setRoundArea(int width, int height) {
        areaWidth = width;
        areaHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero area dimension counts as unset and falls back to this view's size, each dimension
        // on its own.
        Rect frame = frame(areaWidth > 0 ? areaWidth : getWidth(), areaHeight > 0 ? areaHeight : getHeight());
        Path mask = new Path();
        // Even-odd filling leaves the inner shape unpainted, cutting the hole out of the full-view
        // rectangle.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (round) {
            mask.addCircle(frame.exactCenterX(), frame.exactCenterY(), frame.width() / 2f, Path.Direction.CW);
        } else {
            mask.addRect(frame.left, frame.top, frame.right, frame.bottom, Path.Direction.CW);
        }
        canvas.drawPath(mask, maskPaint);
        if (round) {
            // The stroke straddles the circle's edge, so half its width lies inside the crop.
            linePaint.setStrokeWidth(lineWidth);
            canvas.drawCircle(frame.exactCenterX(), frame.exactCenterY(), frame.width() / 2f, linePaint);
        } else {
            // Horizontal lines use lineHeight and vertical ones lineWidth, so the stroke width is
            // set before each pair.
            linePaint.setStrokeWidth(lineHeight);
            canvas.drawLine(frame.left, frame.top, frame.right, frame.top, linePaint);
            canvas.drawLine(frame.left, frame.bottom, frame.right, frame.bottom, linePaint);
            linePaint.setStrokeWidth(lineWidth);
            canvas.drawLine(frame.left, frame.top, frame.left, frame.bottom, linePaint);
            canvas.drawLine(frame.right, frame.top, frame.right, frame.bottom, linePaint);
        }
    }
}
