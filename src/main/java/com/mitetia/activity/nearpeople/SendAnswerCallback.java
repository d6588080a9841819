/*
 * Finishes sending one reply. When the server's JSON has result equal to ok, it stores the sent
 * text as a MyMsgBean for this wish. It then updates that wish's WishBeanList row with count 0,
 * the text as its content and the current time. Any other result, or unparseable JSON, changes
 * nothing, and the message already shown in the list stays.
 */
package com.mitetia.activity.nearpeople;

import android.util.Log;

import com.mitetia.util.AppUtils;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.base.StringCacheCallback;
import com.mitetia.entity.MyMsgBean;
import com.mitetia.entity.WishBeanList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

class SendAnswerCallback
    extends StringCacheCallback
{

    final AnswerOtherActivity activity;
    final String content;

    SendAnswerCallback(AnswerOtherActivity activity)
    {
        this.activity = activity;
        this.content = activity.messageContent;
    }

    public void onSuccess(String result)
    {
        Log.i("======answer", result);
        try
        {
            JSONObject object = new JSONObject(result);
            String answer = object.optString("result");
            // Comparing from the literal side also covers a missing result key, since optString
            // does not return null.
            if("ok".equals(answer))
            {
                MyMsgBean sendAnswerBean = new MyMsgBean();
                sendAnswerBean.setAuid(activity.targetUid);
                // content was read when the request left, so it is the text this response answers.
                sendAnswerBean.setContent(content);
                sendAnswerBean.setCreateTime(AppUtils.formatDateTime(System.currentTimeMillis()));
                sendAnswerBean.setWid(activity.wishId);
                try
                {
                    ForeSeeApplication.db.save(sendAnswerBean);
                    // If no WishBeanList row has this wid, the update changes no rows; a failure
                    // is only printed, after the message may already be saved.
                    ForeSeeApplication.db.update(com.mitetia.entity.WishBeanList.class, WhereBuilder.b("wid", "=", Integer.valueOf(activity.wishId)), new KeyValue[] {
                        new KeyValue("count", Integer.valueOf(0)), new KeyValue("content", content), new KeyValue("time", AppUtils.formatDateTime(System.currentTimeMillis()))
                    });
                }
                catch(DbException e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
