/*
 * Draws a horizontal rating of five star images. The constructor adds the five ImageViews once,
 * and setRating swaps each one's picture between full and empty.
 */
package com.mitetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitetia.R;

/** A row of five stars; setRating(n) fills the first n. */
public class RatingBarView extends LinearLayout {
    private static final int STARS = 5;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            addView(new ImageView(context));
        }
        setRating(0);
    }

    /**
     * Fills star i when i < rating, so 3 fills the first three, 0 or less empties all of them, and
     * anything above 5 fills all five.
     */
    public void setRating(int rating) {
        for (int i = 0; i < STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? R.drawable.zodiac_full_star : R.drawable.zodiac_empty_star);
        }
    }
}
