/*
 * An ImageView that shows a wheel bitmap and turns it in fixed steps in response to a drag. A
 * press records the finger's angle around the view centre. On release, the angular difference is
 * rounded up to a multiple of 15 degrees and narrowed to a turn of 15, 30 or 45 degrees, and the
 * new selected division is worked out at once. A Handler then plays the turn on the shared Matrix
 * in small steps with touch disabled, and at the end reports the selection to the
 * WheelChangeListener. rotateDown halts a running turn and keeps the remainder for the next
 * release, and rotateUp plays a given angle backwards.
 */
package com.mitetia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class WheelMenu2 extends ImageView {
    private Context context;
    /**
     * Index of the division at the reference point; it moves back one for each 15-degree step of a
     * positive turn and wraps modulo divCount.
     */
    private int top;
    private int divCount;
    private int divAngle;
    private int wheelHeight;
    private int wheelWidth;
    private double startAngle;
    private double totalRotation;
    private Matrix matrix;
    private Bitmap imageScaled;
    private Bitmap imageOriginal;
    private boolean snapToCenterFlag = true;
    private RotateDownListener rotateDownListener;
    private RotateUpListener rotateUpListener;
    private RotateMoveListener rotateMoveListener;
    WheelChangeListener wheelChangeListener;

    private final int WHAT_ROTATE_WHEEL = 1;
    private final int WHAT_ROTATE_WHEEL_REVERSE = 2;
    private final int ROTATE_INTERVAL_TIME = 5;// 发消息间隔时间，单位：豪秒
    int SEND_ROTATE_MSG_NUMBER = 30;// 均匀发 SEND_ROTATE_MSG_NUMBER 个消息完成旋转
    /** 距离一次成功滚动还剩的距离 */
    private double leftoverRotation = 0;
    /** 已经发了几次消息 */
    int alreadySendNumber = 0;
    /** 上次的旋转量 */
    double lastRotation = 0;
    /** 每发一次消息增加的角度 */
    double everyTimeAngle = 0;
    /** 按下与抬起之间的角度差 */
    private float ccAngle = 0;
    /**
     * Cleared by the handler while a stepped turn runs, so dispatchTouchEvent ignores touches
     * until the last step sets it again.
     */
    boolean canTouch = true;

    int selectedPosition;


    public WheelMenu2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Gives degrees counter-clockwise from the positive x axis around the view centre, with y
     * flipped so up is positive; the quadrant maps asin's -90..90 result onto 0..360. For example,
     * a point straight below the centre falls in case 4 and gives 360 + -90 = 270.
     */
    private double getAngle(double xTouch, double yTouch) {
        double x = xTouch - (wheelWidth / 2d);
        double y = wheelHeight - yTouch - (wheelHeight / 2d);
        switch (getQuadrant(x, y)) {
            case 1:
                return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            case 2:
                return 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            case 3:
                return 180 + (-1 * Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);
            case 4:
                return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            default:
                return 0;
        }
    }

    /**
     * Points on an axis count toward the non-negative side, so x = 0 with y >= 0 is quadrant 1.
     */
    private static int getQuadrant(double x, double y) {
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        } else {
            return y >= 0 ? 2 : 3;
        }
    }

    private void init(Context context) {
        this.context = context;
        // Matrix scale type makes the view draw through the matrix that onSizeChanged and
        // rotateWheel both change.
        setScaleType(ScaleType.MATRIX);
        selectedPosition = 0;

        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }
    }

    /**
     * Decodes a raw resource as 32-bit ARGB and closes the stream; a close failure is only
     * printed, and a null from the decoder is returned as is.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * Narrows the pending turn by magnitude, keeping its sign: up to 30 becomes 15, up to 60
     * becomes 30, and anything larger becomes 45. It then splits the turn into
     * SEND_ROTATE_MSG_NUMBER equal steps, so 30 becomes 15 moved 0.5 degrees per message. A zero
     * leftover gives 0/0, and that NaN cast to int is direction 0.
     */
    private void rotateDelayedWheel(double ccAngle) {
        Log.e("aa", "外圈：" + leftoverRotation);
        int direction = (int) (leftoverRotation / Math.abs(leftoverRotation));
        double rotation = Math.abs(leftoverRotation);
        if (rotation <= 30) {
            leftoverRotation = 15 * direction;
        } else if (rotation > 30 && rotation <= 60) {
            leftoverRotation = 30 * direction;
        } else {
            leftoverRotation = 45 * direction;
        }

        everyTimeAngle = leftoverRotation / SEND_ROTATE_MSG_NUMBER;
        mHandler.sendEmptyMessageDelayed(WHAT_ROTATE_WHEEL, ROTATE_INTERVAL_TIME);
    }

    /**
     * Uses the same everyTimeAngle and alreadySendNumber as the forward sequence, so starting one
     * while the other runs changes the step size of both.
     */
    private void rotateDelayedWheelReverse(double ccAngle) {
        Log.e("aa", "内圈：" + ccAngle);
        everyTimeAngle = (-ccAngle) / SEND_ROTATE_MSG_NUMBER;
        mHandler.sendEmptyMessageDelayed(WHAT_ROTATE_WHEEL_REVERSE, ROTATE_INTERVAL_TIME);
    }

    /**
     * 旋转轮盘
     *
     * @param ccAngle 旋转角度
     */
    final void rotateWheel(float ccAngle, int tag) {
        // Positive degrees turn clockwise on screen about the centre, computed with integer
        // halves, and stack onto the centring translation; only tag 0 adds to totalRotation.
        matrix.postRotate(ccAngle, (wheelWidth / 2), (wheelHeight / 2));
        setImageMatrix(matrix);
        if (tag == 0) {
            totalRotation += ccAngle;
        }
    }

    private void rotateWheelReverse(float ccAngle, int tag) {
        // The matrix gets the negated angle, while totalRotation still receives the unnegated one
        // for tag 0.
        matrix.postRotate(-ccAngle, (wheelWidth / 2), (wheelHeight / 2));
        setImageMatrix(matrix);
        if (tag == 0) {
            totalRotation += ccAngle;
        }
    }

    /**
     * Leaves lastRotation alone; rotateDown sets it before calling this, and the handler clears it
     * separately.
     */
    protected void cancelRotateParameter() {
        leftoverRotation = 0;
        everyTimeAngle = 0;
        alreadySendNumber = 0;
    }

    public void destroy() {
        // The null and isRecycled checks let this run more than once.
        if (imageOriginal != null && !imageOriginal.isRecycled()) {
            imageOriginal.recycle();
            imageOriginal = null;
        }
        if (imageScaled != null && !imageScaled.isRecycled()) {
            imageScaled.recycle();
            imageScaled = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Accepts touches only while canTouch is set and the point is not beyond both the right
        // and bottom edges; other actions, moves included, are consumed with no effect.
        if (canTouch && !(event.getY() > getHeight() && event.getX() > getWidth())) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startAngle = getAngle(event.getX(), event.getY());
                    if (rotateDownListener != null && canTouch) {
                        rotateDownListener.rotateDownListener();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    double endAngle = getAngle(event.getX(), event.getY());
                    // Positive when the finger moved clockwise. The difference is not wrapped, so
                    // crossing the 0/360 line gives a value near ±360, which later narrows to 45.
                    ccAngle = (float) (startAngle - endAngle);

                    // Rounds the magnitude up to the next multiple of 15, taps included: 0 gives
                    // 15, 20 gives 30, and 30 gives 45.
                    leftoverRotation = (int) (Math.abs(ccAngle) / 15f) + 1;// 总共要滚动的角度
                    leftoverRotation *= 15;
                    if (ccAngle < 0f) {
                        leftoverRotation *= -1;
                    }
                    // Folds in what an interrupted turn left. For example, lastRotation 10 and a
                    // -20 drag give -30 + 10 + 15 = -5, which rotateDelayedWheel makes -15.
                    if (leftoverRotation >= 0) {
                        leftoverRotation += lastRotation;
                    } else if (lastRotation != 0) {
                        leftoverRotation = leftoverRotation + lastRotation + 15;
                    }
                    rotateDelayedWheel(ccAngle);
                    if (rotateUpListener != null && canTouch) {
                        // The listener gets the turn after narrowing, at most 45 degrees in size.
                        rotateUpListener.rotateUpListener(leftoverRotation);
                    }
                    totalRotation %= 360;
                    if (totalRotation < 0) {
                        totalRotation += 360;
                    }
                    // Number of divisions moved, from -3 to 3, because leftoverRotation is now 0
                    // or ±15, ±30 or ±45.
                    int rotation = (int) (Math.abs(leftoverRotation) / 15);
                    if (leftoverRotation < 0) {
                        rotation *= -1;
                    }

                    // With 8 divisions and top 0, a 15-degree turn gives top 7 and selection 6,
                    // and a -30 turn gives top 2 and selection 1. The selection is settled here,
                    // before the animation plays.
                    top = (top + divCount - rotation) % divCount;
                    totalRotation %= divAngle;
                    if (top == 0)
                        selectedPosition = divCount - 1;
                    else
                        selectedPosition = top - 1;
                    Log.e("cc", "selection=" + selectedPosition);

                    // Whatever the modulo steps above produced, totalRotation ends each release at
                    // half a division.
                    totalRotation = divAngle / 2;
                    return true;
            }
            return true;
        }
        return false;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            // Runs only for the first non-zero size. imageOriginal must already be set; otherwise
            // the exception is printed, and since the size is already stored the scaling is never
            // retried.
            if (wheelHeight == 0 || wheelWidth == 0) {
                wheelHeight = h;
                wheelWidth = w;
                Matrix matrix = new Matrix();
                // Both axes scale to the shorter side, so the bitmap becomes a square. A 400x300
                // view gives a 300x300 image shifted by dx 50 and dy 0.
                matrix.postScale(((float) (Math.min(wheelWidth, wheelHeight)) / imageOriginal.getWidth()), ((float) (Math.min(wheelWidth, wheelHeight)) / imageOriginal.getHeight()));
                imageScaled = Bitmap.createBitmap(imageOriginal, 0, 0, imageOriginal.getWidth(), imageOriginal.getHeight(), matrix, true);
                float dx = wheelWidth / 2 - imageScaled.getWidth() / 2;
                float dy = wheelHeight / 2 - imageScaled.getHeight() / 2;
                this.matrix.postTranslate(dx, dy);
                setImageBitmap(imageScaled);
                setImageMatrix(this.matrix);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Stops pending forward steps. If a turn was underway, the rest is kept for the next release;
     * for example, 15 with ten 0.5-degree steps done leaves 10. Reverse messages stay queued, and
     * canTouch keeps its last value.
     */
    public void rotateDown() {
        mHandler.removeMessages(WHAT_ROTATE_WHEEL);
        if (alreadySendNumber != 0) {
            totalRotation = divAngle / 2;
            totalRotation -= leftoverRotation - alreadySendNumber * everyTimeAngle;
            lastRotation = leftoverRotation - alreadySendNumber * everyTimeAngle;
            Log.e("tag", "reverse" + "" + "   everyTimeAngle=" + everyTimeAngle + "  leftoverRotation=" + leftoverRotation + "  totalRotation=" + totalRotation);
        }
        cancelRotateParameter();
    }

    public void rotateUp(double angle) {
        rotateDelayedWheelReverse(angle);
    }

    public void setAlternateTopDiv(int div) {
        // Out-of-range indices are ignored, so this does nothing before setDivCount; here the
        // selection equals top, whereas a release selects the division before top.
        if (div >= 0 && div < divCount) {
            this.top = div;
            selectedPosition = top;
        }
    }

    public void setDivCount(int divCount) {
        this.divCount = divCount;
        // Integer division, so 7 divisions give divAngle 51 and totalRotation 25; a divCount of
        // zero throws ArithmeticException.
        divAngle = 360 / divCount;
        totalRotation = divAngle / 2;
    }

    public void setRotateDownListener(RotateDownListener rotateDownListener) {
        this.rotateDownListener = rotateDownListener;
    }

    public void setRotateMoveListener(RotateMoveListener rotateMoveListener) {
        this.rotateMoveListener = rotateMoveListener;
    }

    public void setRotateUpListener(RotateUpListener rotateUpListener) {
        this.rotateUpListener = rotateUpListener;
    }

    public void setSnapToCenterFlag(boolean snapToCenterFlag) {
        this.snapToCenterFlag = snapToCenterFlag;
    }

    public void setWheelChangeListener(WheelChangeListener wheelChangeListener) {
        this.wheelChangeListener = wheelChangeListener;
    }

    public void setWheelImage(int wheelImageResId) {
        // Must run before the first onSizeChanged, the only place the image is scaled and shown.
        imageOriginal = readBitMap(context, wheelImageResId);
    }

    /**
     * Built with the view, so it runs on that thread's looper; each message turns one step and
     * queues the next until SEND_ROTATE_MSG_NUMBER steps are done.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_ROTATE_WHEEL:
                    rotateWheel((float) everyTimeAngle, 0);
                    alreadySendNumber++;
                    if (alreadySendNumber < SEND_ROTATE_MSG_NUMBER) {
                        canTouch = false;
                        mHandler.sendEmptyMessageDelayed(WHAT_ROTATE_WHEEL, ROTATE_INTERVAL_TIME);
                    } else {
                        // The last step re-enables touch, drops any earlier remainder and reports
                        // the selection fixed at release.
                        canTouch = true;
                        cancelRotateParameter();
                        lastRotation = 0;
                        if (wheelChangeListener != null) {
                            wheelChangeListener.onSelectionChange(selectedPosition);
                        }
                    }
                    break;
                case WHAT_ROTATE_WHEEL_REVERSE:
                    // Plays the negated release angle over the same number of steps, with touch off
                    // as above, without notifying the listener.
                    rotateWheel((float) everyTimeAngle, 0);
                    alreadySendNumber++;
                    if (alreadySendNumber < SEND_ROTATE_MSG_NUMBER) {
                        canTouch = false;
                        mHandler.sendEmptyMessageDelayed(WHAT_ROTATE_WHEEL_REVERSE, ROTATE_INTERVAL_TIME);
                    } else {
                        canTouch = true;
                        cancelRotateParameter();
                        lastRotation = 0;
                    }
                    break;
            }
        }
    };

    /**
     * Invoked on each accepted press, after startAngle is recorded.
     */
    public interface RotateDownListener {
        void rotateDownListener();
    }

    public interface RotateMoveListener {
        void rotateMoveListener(double rotate);
    }

    public interface RotateUpListener {
        void rotateUpListener(double rotate);
    }

    /**
     * Called once per completed forward turn, not for reverse ones.
     */
    public interface WheelChangeListener {
        void onSelectionChange(int position);
    }

}
