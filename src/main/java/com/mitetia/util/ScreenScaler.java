/*
 * Scales layouts designed for a baseline 750 pixels wide and 1334 high to the actual screen.
 * getScaleFactor picks height or width as the reference based on aspect ratio. scaleViewTree then
 * multiplies sizes, margins, padding and text size of a whole view tree by that factor in place,
 * so running it twice on the same tree compounds the factor.
 */
package com.mitetia.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

public class ScreenScaler {
	private static LayoutParams layoutParams;

	// 缩放因子
	 public static  float getScaleFactor(Context context) {
	 int h = getScreenHeight(context);
	 int w = getScreenWidth(context);
	 float aspectRatio = (float) w / (float) h;
	 // Screens whose width is at least 0.562 of their height scale by height, and narrower ones by
	 // width. For example, 1080x1920 gives a ratio of 0.5625 and a factor of 1920/1334 ≈ 1.439,
	 // while 1080x2340 gives a ratio of 0.46 and a factor of 1080/750 = 1.44.
	 if (aspectRatio >= 0.562) {
	 return (float) h / 1334f;
	 } else {
	 return (float) w / 750f;
	 }
	 }

	 public static int scaleDimension(int dimension, Context context) {// 根据缩放因子，计算缩放后的尺寸
	 // Truncates toward zero, so 100 at factor 1.439 becomes 143.
	 return (int) (getScaleFactor(context) * dimension);
	 }
	
	 public static float getScaleFactorByHeight(Context context) {
	 int h = getScreenHeight(context);
	 int w = getScreenWidth(context);
	 float aspectRatio = (float) w / (float) h;
	 // Same scheme against a 1500-pixel height baseline and a 0.5 ratio cutoff; 1080x1920 gives
	 // 1920/1500 = 1.28.
	 if (aspectRatio >= 0.5) {
	 return (float) h / 1500f;
	 } else {
	 return (float) w / 750f;
	 }
	 }
	
	 public static int scaleDimensionByHeight(int dimension, Context context) {// 根据缩放因子，计算缩放后的尺寸
	 return (int) (getScaleFactorByHeight(context) * dimension);
	 }

	// 依次是view,缩放因子,递归层次
	public static void scaleViewTree(View v, float scale, int depth) {
		// 获取view的缩放后lp参数，并进行设置
		layoutParams = v.getLayoutParams();
		// Only explicit sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative constants and
		// must stay unchanged.
		if (layoutParams.width > 0) {
			layoutParams.width *= scale;
		}
		if (layoutParams.height > 0) {
			layoutParams.height *= scale;
		}
		if (layoutParams instanceof MarginLayoutParams) {// 只有是这个属性才设置
			((MarginLayoutParams) layoutParams).leftMargin *= scale;
			((MarginLayoutParams) layoutParams).topMargin *= scale;
			((MarginLayoutParams) layoutParams).rightMargin *= scale;
			((MarginLayoutParams) layoutParams).bottomMargin *= scale;
		}
		v.setLayoutParams(layoutParams);

		// edittext控件不缩放padding
		if (!(v instanceof EditText)) {
			v.setPadding((int) (v.getPaddingLeft() * scale), (int) (v.getPaddingTop() * scale),
					(int) (v.getPaddingRight() * scale), (int) (v.getPaddingBottom() * scale));

		}

		// 如果是文本控件，对字体进行缩放
		if (v instanceof TextView) {
			scaleText(((TextView) v), scale);
		}
		if (v instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) v;
			for (int i = 0; i < vp.getChildCount(); i++) {
				scaleViewTree(vp.getChildAt(i), scale, depth + 1);
			}
		}
	}

	public static void scaleText(TextView tv, float scale) {
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
	}

	 public static int getScreenWidth(Context ctx) {
	 WindowManager wm = (WindowManager)
	 ctx.getSystemService(Context.WINDOW_SERVICE);
	 DisplayMetrics metrics = new DisplayMetrics();
	 wm.getDefaultDisplay().getMetrics(metrics);
	 return metrics.widthPixels;
	 }

	 public static int getScreenHeight(Context ctx) {
	 WindowManager wm = (WindowManager)
	 ctx.getSystemService(Context.WINDOW_SERVICE);
	 DisplayMetrics metrics = new DisplayMetrics();
	 wm.getDefaultDisplay().getMetrics(metrics);
	 return metrics.heightPixels;
	 }
}
