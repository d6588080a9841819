/*
 * Sends the typed reply: empty input is ignored; otherwise the text is shown at once as a
 * NoAnswerMsgBean from the current user, the input is cleared, and sendAnswer posts it.
 */
package com.mitetia.activity.nearpeople;

import android.text.TextUtils;
import android.view.View;

import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.entity.NoAnswerMsgBean;

class SendAnswerClickListener
    implements android.view.View.OnClickListener
{

    final AnswerOtherActivity activity;

    SendAnswerClickListener(AnswerOtherActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if(!TextUtils.isEmpty(activity.inputEdit.getText()))
        {
            // Set before sendAnswer, which reads it, and before the field is cleared below.
            activity.messageContent = activity.inputEdit.getText().toString();
            NoAnswerMsgBean responseMsg = new NoAnswerMsgBean(AppConstants.userId, activity.messageContent, AppUtils.formatDateTime(System.currentTimeMillis()));
            activity.messages.add(responseMsg);
            activity.chatAdapter.notifyDataSetChanged();
            activity.recyclerView.scrollToPosition(activity.messages.size() - 1);
            activity.inputEdit.setText("");
            activity.sendAnswer();
        }
    }
}
