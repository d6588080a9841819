/*
 * Click listener for the comment screen; each click just calls the activity's goBack.
 */
package com.mitetia.activity;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final CommentAllActivity activity;

    CommentClickListener(CommentAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
