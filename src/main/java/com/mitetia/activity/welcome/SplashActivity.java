/*
 * Waits two seconds on a main-thread Handler and then runs SplashStartTask with this activity.
 * onDestroy drops every pending post, so leaving early starts nothing. navigateNext chooses the
 * next screen from stored preferences and finishes this one.
 */
package com.mitetia.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.mitetia.R;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.base.BaseActivity;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.splash)
public class SplashActivity extends BaseActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.postDelayed(new SplashStartTask(this), 2000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** A login stored at the last start (userid, log_type) opens the main menu; else the wheel. */
    void navigateNext() {
        String userid = AppUtils.getPreference(this, "userid", "");
        // A missing userid comes back as the default, counts as no login, and leads to
        // MainActivity2.
        if (userid.isEmpty()) {
            startActivity(new Intent(this, MainActivity2.class));
        } else {
            AppConstants.userId = userid;
            AppConstants.logType = AppUtils.getPreference(this, "log_type", "");
            startActivity(new Intent(this, MainMenuActivity.class));
        }
        // Finished on both paths, so back never returns to the splash.
        finish();
    }
}
