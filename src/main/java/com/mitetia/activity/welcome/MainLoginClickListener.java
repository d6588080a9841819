/*
 * Opens the login screen from MainActivity2 with a slide-in-from-right transition.
 */
package com.mitetia.activity.welcome;

import android.content.Intent;
import android.view.View;

import com.mitetia.R;

class MainLoginClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    MainLoginClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
        // overridePendingTransition must come right after startActivity to apply to that
        // transition.
        this.activity.overridePendingTransition(R.anim.trans_from_right, R.anim.trans_to_left);
    }
}
