/*
 * Adds the fragment held in the static AppConstants.currentFragment to its container and gives it
 * this intent's extras as arguments. The static field is read when this screen is created, so the
 * caller must set it before starting it.
 */
package com.mitetia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mitetia.R;
import com.mitetia.base.BaseFragmentActivity;
import com.mitetia.util.AppConstants;

import org.xutils.view.annotation.ContentView;

/**
 * Shows AppConstants.currentFragment on its own screen; the intent's extras (OtherUserId) become
 * the fragment's arguments.
 */
@ContentView(R.layout.activity_show_frag)
public class ShowFragActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = AppConstants.currentFragment;
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.show_frag_content, fragment).commit();
    }
}
