package com.mitetia.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.mitetia.R;
import com.mitetia.base.BaseActivity;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.splash)
public class SplashActivity extends BaseActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.postDelayed(new SplashStartTask(this), 2000);
    }

    void navigateNext() {
        startActivity(new Intent(this, MainActivity2.class));
        finish();
    }
}
