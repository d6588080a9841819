/*
 * Gives the same view injection and transitions as BaseActivity to activities that host support
 * fragments; views are ready right after super.onCreate.
 */
package com.mitetia.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mitetia.R;

import org.xutils.x;

public class BaseFragmentActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    public void animateForward() {
        overridePendingTransition(R.anim.translate_left, R.anim.translate_right);
    }

    public void animateBack() {
        overridePendingTransition(R.anim.trans_from_right, 0);
    }
}
