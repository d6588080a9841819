/*
 * Draws a wheel from an adapter and a position made of currentItem plus a pixel offset. Touch
 * moves add to offset and redraw. onDraw splits the offset into whole items and a remainder to
 * choose which items to draw and where. On release the offset is rounded to the nearest item and
 * wrapped or clamped into range. The result is stored by setCurrentItem, which clears the offset,
 * and then reported to the listener.
 */
package com.mitetia.view.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel of text items. Dragging turns it; on release it settles on the nearest item,
 * which is drawn large in the middle between two lines, and the listener is told its index.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    /**
     * Index of the settled item; setCurrentItem stores it without range checks, and itemAt wraps
     * it when drawing a cyclic wheel.
     */
    private int currentItem;
    /** How far the wheel is dragged from currentItem, in pixels (up is positive). */
    private float offset;
    /**
     * Y of the previous touch event; each move adds the distance since then to offset.
     */
    private float lastY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#d5d5d5"));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * One seventh of the view's height once it has one, otherwise 36dp, which sizes the first
     * measure.
     */
    private float itemHeight() {
        return getHeight() > 0 ? (float) getHeight() / VISIBLE_ITEMS
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
    }

    /** The item at index, or null past either end of a wheel that is not cyclic. */
    private Object itemAt(int index) {
        int count = adapter.getItemsCount();
        if (cyclic) {
            // Wraps negatives too: with 5 items, index -1 gives ((-1 % 5) + 5) % 5 = 4, and index
            // 7 gives 2. count must not be 0, and onDraw checks that before calling.
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        return adapter.getItem(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for seven item heights and lets the parent's spec decide the final height.
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float middle = getHeight() / 2f;
        // Splits the drag into whole items and a remainder. With items 100 px high, offset 130
        // gives shift 1 and rest 30, so currentItem + 1 is drawn in the middle, 30 px above the
        // centre.
        int shift = Math.round(offset / itemHeight);
        float rest = offset - shift * itemHeight;
        // Covers one extra item past each edge, so partly visible rows are drawn while dragging.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            Object item = itemAt(currentItem + shift + i);
            if (item == null) {
                continue;
            }
            float y = middle + i * itemHeight - rest;
            boolean center = i == 0;
            textPaint.setColor(center ? Color.parseColor("#333333") : Color.parseColor("#aaaaaa"));
            textPaint.setTextSize(itemHeight * (center ? 0.55f : 0.45f));
            // Subtracting half of ascent plus descent centres the text vertically on y, since
            // ascent is negative.
            canvas.drawText(item.toString(), getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        canvas.drawLine(0, middle - itemHeight / 2, getWidth(), middle - itemHeight / 2, linePaint);
        canvas.drawLine(0, middle + itemHeight / 2, getWidth(), middle + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps the parent from intercepting the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset += lastY - event.getY();
                // Rounds to the nearest item: with 100 px items and currentItem 2, offset 130
                // gives 3, while offset 40 stays on 2.
                int index = currentItem + Math.round(offset / itemHeight());
                int count = adapter.getItemsCount();
                if (cyclic) {
                    index = ((index % count) + count) % count;
                } else {
                    // A non-cyclic wheel clamps to the ends, so dragging past the last item
                    // settles on it.
                    index = Math.max(0, Math.min(count - 1, index));
                }
                setCurrentItem(index);
                if (listener != null) {
                    listener.onItemSelected(index);
                }
                break;
        }
        return true;
    }
}
