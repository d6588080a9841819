/*
 * Home screen built around two WheelMenu2 dials and three images. onCreate scales the layout,
 * registers a receiver for the login-succeeded action, and shows entry 0 of the icon tables on the
 * left, centre and home images. It also gives each wheel its image and 24 divisions. Only the
 * right wheel gets rotate-move, rotate-up and change listeners; these hold this activity and can
 * use its package-visible arrays and layout methods to swap and resize the images. onDestroy
 * unregisters the receiver and destroys both wheels.
 */
package com.mitetia.activity.welcome;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitetia.R;
import com.mitetia.base.BaseActivity;
import com.mitetia.util.AppConstants;
import com.mitetia.util.ScreenScaler;
import com.mitetia.view.WheelMenu2;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_main2)
public class MainActivity2 extends BaseActivity {
    WheelMenu2 leftWheel;
    private WheelMenu2 rightWheel;
    ImageView leftIcon;
    ImageView centerIcon;
    private ImageView menuButton;
    ImageView homeIcon;

    /**
     * Home icons: the same 12-icon sequence written twice, giving 24 entries to match the wheels'
     * 24 divisions.
     */
    int[] wheelIconsFirst = {
            R.drawable.ic_like_on,
            R.drawable.ic_like_off,
            R.drawable.ic_style,
            R.drawable.ic_sexy,
            R.drawable.ic_beauty,
            R.drawable.ic_avant,
            R.drawable.ic_ease,
            R.drawable.ic_nature,
            R.drawable.ic_mature,
            R.drawable.ic_petit,
            R.drawable.ic_elegant,
            R.drawable.ic_fat,

            R.drawable.ic_like_on,
            R.drawable.ic_like_off,
            R.drawable.ic_style,
            R.drawable.ic_sexy,
            R.drawable.ic_beauty,
            R.drawable.ic_avant,
            R.drawable.ic_ease,
            R.drawable.ic_nature,
            R.drawable.ic_mature,
            R.drawable.ic_petit,
            R.drawable.ic_elegant,
            R.drawable.ic_fat};

    /**
     * Left-image illustrations, with the same 24-entry layout and order as wheelIconsFirst.
     */
    int[] wheelIconsSecond = {
            R.drawable.ic_like_lllustration,
            R.drawable.ic_unlike_lllustration,
            R.drawable.ic_style_lllustration,
            R.drawable.ic_sexy_lllustration,
            R.drawable.ic_beauty_lllustration,
            R.drawable.ic_avant_lllustration,
            R.drawable.ic_ease_lllustration,
            R.drawable.ic_nature_lllustration,
            R.drawable.ic_mature_lllustration,
            R.drawable.ic_petit_lllustration,
            R.drawable.ic_elegant_lllustration,
            R.drawable.ic_fat_lllustration,

            R.drawable.ic_like_lllustration,
            R.drawable.ic_unlike_lllustration,
            R.drawable.ic_style_lllustration,
            R.drawable.ic_sexy_lllustration,
            R.drawable.ic_beauty_lllustration,
            R.drawable.ic_avant_lllustration,
            R.drawable.ic_ease_lllustration,
            R.drawable.ic_nature_lllustration,
            R.drawable.ic_mature_lllustration,
            R.drawable.ic_petit_lllustration,
            R.drawable.ic_elegant_lllustration,
            R.drawable.ic_fat_lllustration};

    /**
     * Centre-image pictures, with the same 24-entry layout and order as wheelIconsFirst.
     */
    int[] wheelIconsThird = {
            R.drawable.ic_like_cartoon,
            R.drawable.ic_unlike_cartoon,
            R.drawable.ic_style_cartoon,
            R.drawable.ic_sexy_cartoon,
            R.drawable.ic_beauty_cartoon,
            R.drawable.ic_avant_cartoon,
            R.drawable.ic_ease_cartoon,
            R.drawable.ic_nature_cartoon,
            R.drawable.ic_mature_cartoon,
            R.drawable.ic_petit_cartoon,
            R.drawable.ic_elegant_cartoon,
            R.drawable.ic_fat_cartoon,

            R.drawable.ic_like_cartoon,
            R.drawable.ic_unlike_cartoon,
            R.drawable.ic_style_cartoon,
            R.drawable.ic_sexy_cartoon,
            R.drawable.ic_beauty_cartoon,
            R.drawable.ic_avant_cartoon,
            R.drawable.ic_ease_cartoon,
            R.drawable.ic_nature_cartoon,
            R.drawable.ic_mature_cartoon,
            R.drawable.ic_petit_cartoon,
            R.drawable.ic_elegant_cartoon,
            R.drawable.ic_fat_cartoon};


    /**
     * Unscaled left-image sizes for layoutIcon, which enlarges them by 1.3 before screen scaling.
     */
    int[] leftIconWidths = {356, 434, 234, 353, 283, 220, 291, 265, 240, 317, 302, 387, 371};
    int[] leftIconHeights = {272, 260, 314, 316, 315, 316, 308, 327, 332, 327, 375, 297, 371};
    /**
     * Unscaled centre-image sizes, 12 each, used by layoutCenterIcon without the 1.3 factor.
     */
    int[] centerWidths = {360, 415, 319, 351, 381, 352, 478, 383, 452, 383, 416, 383};
    int[] centerHeights = {78, 75, 75, 75, 75, 75, 75, 75, 76, 76, 75, 75};

    private IntentFilter receiverFilter = null;
    private BroadcastReceiver wheelReceiver = new MainFinishReceiver(this);

    /**
     * Places the center image below left_image, centred horizontally with a top margin of 50.
     * Width and height come from the arrays at index, passed through scaleDimension.
     */
    final void layoutCenterIcon(int index, int[] widths, int[] heights) {
        // The BELOW rule works only while left_image sits in the same RelativeLayout as the centre
        // image; new params replace any earlier margin and rules.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenScaler.scaleDimension(widths[index], this), ScreenScaler.scaleDimension(heights[index], this));
        layoutParams.topMargin = ScreenScaler.scaleDimension(50, this);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.left_image);
        centerIcon.setLayoutParams(layoutParams);

    }

    /**
     * Sizes an image from the arrays at index, enlarged by 1.3 and truncated before scaling, e.g.
     * width 356 gives 462 from 462.8. It centres the image horizontally with a top margin of 70.
     */
    final void layoutIcon(ImageView icon, int index, int[] widths, int[] heights) {
        int rawWidth = (int) (widths[index] * 1.3F);
        int rawHeight = (int) (heights[index] * 1.3F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenScaler.scaleDimension(rawWidth, this), ScreenScaler.scaleDimension(rawHeight, this));
        layoutParams.topMargin = ScreenScaler.scaleDimension(70, this);

        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        icon.setLayoutParams(layoutParams);
    }

    /**
     * Fixes the home icon at 210 by 83 before scaling, vertically centred in its LinearLayout.
     */
    private void layoutHomeIcon() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenScaler.scaleDimension(210, this), ScreenScaler.scaleDimension(83, this));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        homeIcon.setLayoutParams(layoutParams);
    }

    /**
     * Same size and gravity as layoutHomeIcon, but callable from the listener classes in this
     * package.
     */
    final void applyHomeIconLayout() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenScaler.scaleDimension(210, this), ScreenScaler.scaleDimension(83, this));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        homeIcon.setLayoutParams(layoutParams);
    }

    /**
     * The filter is built once with the highest priority; each call adds the action and registers
     * wheelReceiver again, and onCreate calls it once.
     */
    public void registerWheelReceiver() {
        if (receiverFilter == null) {
            receiverFilter = new IntentFilter();
            receiverFilter.setPriority(Integer.MAX_VALUE);
        }

        // The same login-succeeded action that LoginActivity listens for.
        receiverFilter.addAction(AppConstants.actionLoginSucceed);
        registerReceiver(wheelReceiver, receiverFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenScaler.scaleViewTree(findViewById(R.id.main2_layout), ScreenScaler.getScaleFactor(this), 0);

        registerWheelReceiver();
        menuButton = (ImageView) findViewById(R.id.menu_btn);
        centerIcon = (ImageView) findViewById(R.id.center_image);
        leftIcon = (ImageView) findViewById(R.id.left_image);
        // All three images start on entry 0 of their tables and are sized for index 0.
        leftIcon.setImageResource(wheelIconsSecond[0]);
        centerIcon.setImageResource(wheelIconsThird[0]);

        layoutIcon(leftIcon, 0, leftIconWidths, leftIconHeights);
        layoutCenterIcon(0, centerWidths, centerHeights);

        homeIcon = (ImageView) findViewById(R.id.home_btn);
        homeIcon.setImageResource(wheelIconsFirst[0]);
        layoutHomeIcon();

        leftWheel = (WheelMenu2) findViewById(R.id.left_wheel);
        leftWheel.setWheelImage(R.drawable.wheel_left);
        // 24 divisions match the 24 entries in each icon table.
        leftWheel.setDivCount(24);

        rightWheel = (WheelMenu2) findViewById(R.id.right_wheel);
        rightWheel.setWheelImage(R.drawable.wheel_right);
        rightWheel.setDivCount(24);

        // The left wheel gets no listeners here; only right-wheel events drive the screen.
        rightWheel.setRotateMoveListener(new WheelRotateMoveListener(this));
        rightWheel.setRotateUpListener(new WheelRotateUpListener(this));
        rightWheel.setWheelChangeListener(new WheelSelectionListener(this));

        menuButton.setOnClickListener(new MainLoginClickListener(this));

    }


    @Override
    protected void onDestroy() {
        unregisterReceiver(wheelReceiver);
        // The wheel fields are set to null after destroy, so any later code that reads them gets
        // null.
        leftWheel.destroy();
        leftWheel = null;
        rightWheel.destroy();
        rightWheel = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest intent, not the one
        // that created the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
