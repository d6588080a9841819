/*
 * Base for plain activities. After super.onCreate, xUtils has filled the annotated views, so
 * subclasses can use them right after calling it.
 */
package com.mitetia.base;

import android.app.Activity;
import android.os.Bundle;

import com.mitetia.R;

import org.xutils.x;

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    /** Transition of a screen that opens over this one. */
    public void animateForward() {
        overridePendingTransition(R.anim.translate_left, R.anim.translate_right);
    }

    /** Transition of a screen that closes back to the previous one. */
    public void animateBack() {
        overridePendingTransition(R.anim.trans_from_right, 0);
    }
}
