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

    SendAnswerCallback(AnswerOtherActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String result)
    {
        Log.i("======answer", result);
        try
        {
            JSONObject object = new JSONObject(result);
            String answer = object.optString("result");
            // Only a result of "ok" persists anything. Any other reply, or a malformed body,
            // leaves the local copy on screen unsaved.
            if("ok".equals(answer))
            {
                MyMsgBean sendAnswerBean = new MyMsgBean();
                sendAnswerBean.setAuid(activity.targetUid);
                // messageContent is read now, so it holds the most recent text sent as of this
                // response.
                sendAnswerBean.setContent(activity.messageContent);
                sendAnswerBean.setCreateTime(AppUtils.formatDateTime(System.currentTimeMillis()));
                sendAnswerBean.setWid(activity.wishId);
                try
                {
                    ForeSeeApplication.db.save(sendAnswerBean);
                    // The wish row is reset to count 0 and takes this answer as its latest content
                    // and time.
                    ForeSeeApplication.db.update(com.mitetia.entity.WishBeanList.class, WhereBuilder.b("wid", "=", Integer.valueOf(activity.wishId)), new KeyValue[] {
                        new KeyValue("count", Integer.valueOf(0)), new KeyValue("content", activity.messageContent), new KeyValue("time", AppUtils.formatDateTime(System.currentTimeMillis()))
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
