/*
 * Routes a click on the conversation list's back button to the activity's onBackPressed, which
 * finishes it with the back animation.
 */
package com.mitetia.activity.newsfeed;

import android.view.View;

class ConversationBackClickListener implements View.OnClickListener {

    final ConversationListActivity activity;

    ConversationBackClickListener(ConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
