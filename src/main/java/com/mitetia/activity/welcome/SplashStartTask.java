/*
 * Runnable that, when run, moves the splash screen on through SplashActivity.navigateNext, so the
 * step can be passed wherever a Runnable is expected.
 */
package com.mitetia.activity.welcome;

// Runnable to navigate to next screen
class SplashStartTask implements Runnable {
    final SplashActivity activity;

    SplashStartTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigateNext();
    }
}
