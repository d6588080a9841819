/*
 * The read-only version of the input row: the same left icon, label and right icon, but with a
 * plain TextView on the right, inflated from view_inputtextview. It reads the same
 * InputEditTextView attribute set, so both rows take identical XML attributes.
 */
package com.mitetia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitetia.R;

public class InputTextView extends LinearLayout {

    private Context context;
    private ImageView mLeftImage;//左侧图标
    private ImageView mRightImage;//右侧图标
    private TextView mLeftText;//左侧文字
    private TextView mRightText;//右侧文字

    public InputTextView(Context context) {
        this(context, null);
    }

    public InputTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout(context, attrs);
    }

    private void initLayout(Context c, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(c);
        View v = inflater.inflate(R.layout.view_inputtextview, this);
        mLeftImage = (ImageView) v.findViewById(R.id.input_left_image);
        mRightImage = (ImageView) v.findViewById(R.id.input_right_image);
        mLeftText = (TextView) v.findViewById(R.id.input_left_text);
        mRightText = (TextView) v.findViewById(R.id.input_right_text);

        if (attrs != null) {
            // Uses the InputEditTextView styleable, so attribute names are shared with the
            // editable row.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputEditTextView);
            String leftText = ta.getString(R.styleable.InputEditTextView_leftText);
            if (!TextUtils.isEmpty(leftText)) {
                mLeftText.setText(leftText);
            }

            String rightHint = ta.getString(R.styleable.InputEditTextView_rightHint);
            if (!TextUtils.isEmpty(rightHint)) {
                mRightText.setHint(rightHint);
            }

            int leftImageSrc = ta.getResourceId(R.styleable.InputEditTextView_leftAr, 0);
            if (leftImageSrc != 0) {
                mLeftImage.setImageResource(leftImageSrc);
            }

            int rightImageSrc = ta.getResourceId(R.styleable.InputEditTextView_rightAr, 0);
            if (rightImageSrc != 0) {
                mRightImage.setImageResource(rightImageSrc);
            }

            // The default of 15 applies when the attribute is absent, giving a single-line text
            // capped at 15 characters; 0 skips the cap.
            int maxLength = ta.getInt(R.styleable.InputEditTextView_rightMaxLength, 15);
            if (maxLength != 0) {
                mRightText.setSingleLine(true);
                // The length filter limits text set through the view as well as any typed input.
                mRightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }

            boolean rightInt = ta.getBoolean(R.styleable.InputEditTextView_rightInt, false);
            if (rightInt) {
                // Affects the displayed text only as far as the input type changes how a TextView
                // shows it.
                mRightText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            ta.recycle();
        }
    }

    /**
     * Returns the right-hand TextView, whatever the method name says.
     */
    public TextView getEditText() {
        return mRightText;
    }
}
