/*
 * A row made of a left icon, a left label, an editable field and a right icon. It inflates
 * view_inputedittextview into itself and configures the parts from InputEditTextView XML
 * attributes. Callers reach the field through getEditText.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitetia.R;

public class InputEditTextView extends LinearLayout {

    /**
     * Kept from the constructor so initLayout can read the styled attributes.
     */
    private Context context;
    private ImageView mLeftImage;//左侧图标
    private ImageView mRightImage;//右侧图标
    private TextView mLeftText;//左侧文字
    private EditText mRightText;//右侧文字

    public InputEditTextView(Context context) {
        this(context, null);
    }

    public InputEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout(context, attrs);
    }

    private void initLayout(Context c, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(c);
        View v = inflater.inflate(R.layout.view_inputedittextview, this);
        mLeftImage = (ImageView) v.findViewById(R.id.input_left_image);
        mRightImage = (ImageView) v.findViewById(R.id.input_right_image);
        mLeftText = (TextView) v.findViewById(R.id.input_left_text);
        mRightText = (EditText) v.findViewById(R.id.input_right_text);

        // Built in code without attributes, the row keeps the layout's defaults and gets no length
        // limit.
        if (attrs != null) {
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

            // With no rightMaxLength attribute the default 15 applies, so the field is single-line
            // and capped at 15 characters; only an explicit 0 skips this.
            int maxLength = ta.getInt(R.styleable.InputEditTextView_rightMaxLength, 15);
            if (maxLength != 0) {
                mRightText.setSingleLine(true);
                // Replaces any filters the field had from the layout with this one length filter.
                mRightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }

            boolean rightInt = ta.getBoolean(R.styleable.InputEditTextView_rightInt, false);
            if (rightInt) {
                // Sets the whole input type to numeric, so the keyboard offers digits.
                mRightText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            // The TypedArray is recycled only after every attribute has been read.
            ta.recycle();
        }
    }

    public EditText getEditText() {
        return mRightText;
    }

}
