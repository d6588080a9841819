package com.mitetia.activity.welcome;

import android.content.Intent;
import android.view.View;

class MainLoginClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    MainLoginClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
        this.activity.overridePendingTransition(2130968621, 2130968622);
    }
}
