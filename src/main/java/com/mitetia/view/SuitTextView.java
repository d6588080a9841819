/*
 * Extends a TextView to draw an optional filled dot after the normal text drawing; setNeedDot
 * switches the dot and asks for a redraw.
 */
package com.mitetia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A label that may draw a small dot before its text. */
public class SuitTextView extends TextView {
    private boolean needDot;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SuitTextView(Context context) {
        this(context, null);
    }

    public SuitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedDot(boolean needDot) {
        this.needDot = needDot;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needDot) {
            // The dot sits in the left padding, centred on the text's height.
            float radius = getTextSize() / 8;
            // Read on every draw, so the dot always matches the text's current colour.
            dotPaint.setColor(getCurrentTextColor());
            // The max keeps the dot whole when there is little padding. With text size 40 the
            // radius is 5, so with padding 30 the dot sits at x 15, and with no padding at x 5.
            canvas.drawCircle(Math.max(radius, getPaddingLeft() / 2f), getHeight() / 2f, radius, dotPaint);
        }
    }
}
