/*
 * Reads the default display's pixel size and the status bar height, derives a scale factor against
 * a 750x1334 or 750x1500 design, and applies such a factor to pixel values or to a whole view
 * tree. getRealScale and getRealScale2 both call getScreenHeight and getScreenWidth, and getdpbypx
 * and getdpbypx2 multiply by their results. scaleViewAndChildren walks a view tree recursively,
 * resizing layout sizes, margins, padding and text. The only shared state is the static
 * layoutParams field, which each call reuses.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 获取当前手机的高宽
 */
public class ScreenUtils {

    /**
     * Overwritten for every view that scaleViewAndChildren visits, recursive calls included, so it
     * holds the current view's params only between two statements.
     */
    private static ViewGroup.LayoutParams layoutParams;

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context p_context) {
        WindowManager windowManager = (WindowManager)p_context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     *
     * @return The width.
     */
    public static int getScreenWidth(Context p_context) {
        WindowManager windowManager = (WindowManager)p_context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;



    }

    /**
     * 获取屏幕宽度和高度的比例尺
     */
    public static float getRealScale(Context p_context) {
        int theHeight = getScreenHeight(p_context);
        int theWidth = getScreenWidth(p_context);
        float X = 750F;
        float Y = 1334F;
        // Fits the screen inside the 750x1334 design: a width/height ratio of at least 0.562
        // (about 750/1334) lets height decide, otherwise width decides. E.g. 1080x1920 gives
        // 0.5625, so scale = 1920/1334 ≈ 1.439; 1080x2340 gives 0.46, so scale = 1080/750 = 1.44.
        float aspectRatio = (float)theWidth / (float)theHeight;
        float theScale = 0F;
        if (aspectRatio >= 0.562) {
            Y = (float)theHeight;
            theScale = Y / 1334F;
        } else {
            X = (float)theWidth;
            theScale = X / 750F;
        }

        return theScale;
    }
    /**
     * 获取屏幕宽度和高度的比例尺
     */
    public static float getRealScale2(Context p_context) {
        int theHeight = getScreenHeight(p_context);
        int theWidth = getScreenWidth(p_context);
        float X = 750F;
        float Y = 1500;
        // Same rule against a 750x1500 design with the cut-off at 0.5 (750/1500): 1080x1920 gives
        // 0.5625, so 1920/1500 = 1.28; 1080x2400 gives 0.45, so 1080/750 = 1.44.
        float aspectRatio = (float)theWidth / (float)theHeight;
        float theScale;
        if (aspectRatio >= 0.5) {
            Y = (float)theHeight;
            theScale = Y / 1500F;
        } else {
            X = (float)theWidth;
            theScale = X / 750F;
        }

        return theScale;
    }

    /**
     * 获取App状态栏高度
     *
     * @return int
     */
    public static int getStatusHeight(Context p_context) {
        // -1 comes back whenever the reflective lookup below throws, so callers must treat a
        // negative result as unknown.
        int statusHeight = -1;
        try {
            // Reads the framework's internal status_bar_height resource id by reflection, then
            // resolves that id to pixels through the app's own resources.
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            int height = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
            statusHeight = p_context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;

    }

    /**
     * 按屏幕比例尺缩放px值
     */
    public static int getdpbypx(int px, Context context) {
        // The compound assignment multiplies in float and narrows back to int, truncating toward
        // zero: 100 at scale 1.439 becomes 143.
        px *= getRealScale(context);
        return px;
    }

    /**
     * 按屏幕比例尺缩放px值
     */
    public static int getdpbypx2(int px, Context context) {
        // Same truncation with getRealScale2: 100 at scale 1.28 becomes 128.
        px *= getRealScale2(context);
        return px;
    }

    /**
     * Scale the text size of a TextView
     */
    public static void scaleTextSize(TextView textView, float scale) {
        // getTextSize is already in pixels, so the result is set with COMPLEX_UNIT_PX; the
        // one-argument setTextSize would read it as sp and apply the density again.
        float textSize = textView.getTextSize();
        textSize = textSize * scale;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 修改控件及其子控件的宽高，边距，padding和字体大小
     */
    public static void scaleViewAndChildren(View p_View, float p_Scale, int p_Index) {
        // A null view is skipped, but a non-null view must already have layout params for the
        // width check below.
        if (p_View != null) {
            layoutParams = p_View.getLayoutParams();

            // Only positive sizes are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 stay
            // as they are.
            if (layoutParams.width > 0) {
                layoutParams.width = (int)(layoutParams.width * p_Scale);
            }

            if (layoutParams.height > 0) {
                layoutParams.height = (int)(layoutParams.height * p_Scale);
            }

            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams)layoutParams;

                ll.leftMargin = (int)(ll.leftMargin * p_Scale);

                ll.topMargin = (int)(ll.topMargin * p_Scale);
                ll.rightMargin = (int)(ll.rightMargin * p_Scale);
                ll.bottomMargin = (int)(ll.bottomMargin * p_Scale);
            }

            // Setting the params again makes the view lay out with the changed sizes.
            p_View.setLayoutParams(layoutParams);

            // EditText keeps its padding unscaled, but its text size is still scaled below because
            // EditText is a TextView.
            if (! (p_View instanceof EditText)) {
                p_View.setPadding((int)(p_View.getPaddingLeft() * p_Scale), (int)(p_View.getPaddingTop() * p_Scale), (int)(p_View.getPaddingRight() * p_Scale),
                        (int)(p_View.getPaddingBottom() * p_Scale));
            }

            if (p_View instanceof TextView) {
                scaleTextSize((TextView)p_View, p_Scale);
            }

            // Children are scaled after their parent with p_Index one deeper; p_Index is only
            // passed on, never read. Running this twice on one tree scales it twice.
            if (p_View instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup)p_View;
                for (int i = 0; i < vp.getChildCount(); i++) {
                    View vpChild = vp.getChildAt(i);
                    scaleViewAndChildren(vpChild, p_Scale, p_Index + 1);
                }
            }
        }
    }
}
