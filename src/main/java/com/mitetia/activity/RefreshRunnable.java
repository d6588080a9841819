/*
 * Runnable that refreshes the main menu's unread badge by calling updateUnreadBadge.
 */
package com.mitetia.activity;

class RefreshRunnable implements Runnable {
    final MainMenuActivity activity;

    RefreshRunnable(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateUnreadBadge();
    }
}
