/*
 * Draws animated rings in the layout's own onDraw, which runs before its children are drawn, so
 * the rings sit behind them. An endless 3-second ValueAnimator calls back on every frame, and the
 * callback only invalidates. onDraw then reads the animator's fraction to place three rings a
 * third of a cycle apart.
 */
package com.mitetia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * While the ripple runs, three rings spread out from the centre behind the children and fade.
 */
public class RippleBackground extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int radius;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips its own onDraw unless this flag is cleared, and then no ring would be
        // drawn.
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void startRippleAnimation() {
        animator.start();
    }

    public void stopRippleAnimation() {
        // After end() the animator is no longer running, so the redraw returns early and the rings
        // disappear.
        animator.end();
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!animator.isRunning()) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            // At fraction 0.5 the three rings sit at progress 0.5, 0.83 and 0.17. Each ring grows
            // from radius to four times radius while its alpha falls from 160 to 0.
            float progress = (animator.getAnimatedFraction() + i / 3f) % 1f;
            paint.setAlpha((int) (160 * (1 - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * (1 + 3 * progress), paint);
        }
    }
}
