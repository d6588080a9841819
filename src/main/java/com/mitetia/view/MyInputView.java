/*
 * A form row with a left icon and a SuitTextView label, and on the right either an EditText or a
 * clickable TextView, plus an optional arrow. It inflates view_myinputview into itself and reads
 * MyInputView attributes to choose which right-hand view to show and where the hint goes. Clicks
 * on the right text are passed to an OnRightClickListener, which callers can set at any time
 * because it is looked up on each click.
 */
package com.mitetia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitetia.R;

public class MyInputView extends LinearLayout {
    private ImageView mLeftImage;//左侧图标
    private EditText mRightEdit;//右侧文字
    private TextView mRightText;
    private ImageView mRightArrow;//右侧箭头

    private SuitTextView mLeftText;//左侧文字

    /**
     * Defaults to true and is replaced by the needDot attribute, which is passed on to the label.
     */
    private boolean needDot = true;

    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * Package-private and read at click time, so setting it after inflation still takes effect.
     */
    OnRightClickListener listener;


    public void setOnRightClickListener(OnRightClickListener listener) {
        this.listener = listener;
    }

    public MyInputView(Context context) {
        this(context, null);
    }

    public MyInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context c, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(c);
        View v = inflater.inflate(R.layout.view_myinputview, this);
        mLeftImage = (ImageView) v.findViewById(R.id.input_left_image);
        mLeftText = (SuitTextView) v.findViewById(R.id.input_left_text);
        mRightText = (TextView) v.findViewById(R.id.input_right_text);
        mRightEdit = (EditText) v.findViewById(R.id.input_right_edit);
        mRightArrow = (ImageView) v.findViewById(R.id.input_right_arrow);

        // Everything below, including the click forwarding, is wired only when the view is
        // inflated from XML with attributes.
        if (attrs != null) {
            TypedArray typedArray = c.obtainStyledAttributes(attrs,
                    R.styleable.MyInputView);
            String hint = typedArray.getString(R.styleable.MyInputView_rightHint);
            boolean useText = typedArray.getBoolean(R.styleable.MyInputView_rightTextShow, false);
            boolean showArrow = typedArray.getBoolean(R.styleable.MyInputView_rightAr, false);
            // rightTextShow chooses a tappable TextView over the editable field, and the hint goes
            // only to whichever view is shown.
            if (useText) {
                mRightText.setVisibility(VISIBLE);
                mRightText.setHint(hint);
            } else {
                mRightEdit.setVisibility(VISIBLE);
                mRightEdit.setHint(hint);
            }
            if (showArrow) {
                mRightArrow.setVisibility(VISIBLE);
            } else {
                mRightArrow.setVisibility(GONE);
            }
            // The edit field's text and hint colours are set even when the text view is the one
            // shown.
            mRightEdit.setTextColor(Color.parseColor("#8E8A9E"));
            mRightEdit.setHintTextColor(Color.parseColor("#8E8A9E"));
            int resourceId = typedArray.getResourceId(R.styleable.MyInputView_leftAr, 0);
            // With no leftAr attribute this passes resource id 0.
            mLeftImage.setImageResource(resourceId);

            needDot = typedArray.getBoolean(R.styleable.MyInputView_needDot, true);
            mLeftText.setNeedDot(needDot);

            String leftText = typedArray.getString(R.styleable.MyInputView_leftText);
            mLeftText.setText(leftText);

            mRightText.setTextColor(Color.parseColor("#8E8A9E"));

            // The anonymous listener reads the listener field at click time, not when it is set
            // here.
            mRightText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                }
            });
            typedArray.recycle();
        }
    }

    public EditText getEditText() {
        return mRightEdit;
    }

    public ImageView getRightArrow() {
        return mRightArrow;
    }

    public TextView getTextView() {
        return mRightText;
    }

    /**
     * Disables the edit field only; the right text stays clickable.
     */
    public void setCanEdit(boolean can) {
        mRightEdit.setEnabled(can);
    }
}
