/*
 * Runnable posted to the UI thread that asks the activity's conversation fragment to refresh, and
 * skips the refresh while that field is still null.
 */
package com.mitetia.activity.newsfeed;

class ConversationRefreshTask implements Runnable {

    final ConversationListActivity activity;

    ConversationRefreshTask(ConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.conversationFragment != null) {
            activity.conversationFragment.refresh();
        }
    }
}
