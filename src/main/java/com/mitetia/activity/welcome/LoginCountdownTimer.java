/*
 * Drives the get-code button during the resend cooldown. Each tick disables the button and shows
 * the seconds left. When time runs out it is clickable again, with the idle background and empty
 * text.
 */
package com.mitetia.activity.welcome;

import android.os.CountDownTimer;

import com.mitetia.R;

// Countdown timer for SMS code resend button
class LoginCountdownTimer extends CountDownTimer {
    final LoginActivity activity;

    public LoginCountdownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.getCodeButton.setClickable(true);
        this.activity.getCodeButton.setBackgroundResource(R.drawable.btn_code_idle);
        this.activity.getCodeButton.setText("");
    }

    @Override
    public void onTick(long remainingMillis) {
        // Clickable is set again on every tick, so the button stays disabled for the whole
        // countdown.
        this.activity.getCodeButton.setClickable(false);
        this.activity.getCodeButton.setBackgroundResource(R.drawable.btn_code_counting);
        // Integer division floors the remaining time, so 59,400 ms shows as 59.
        this.activity.getCodeButton.setText("重新获取(" + (remainingMillis / 1000) + ")");
    }
}
