/*
 * Handles the reply-list response for one wish. It parses a JSON array of replies and appends each
 * one to the activity's message list. It also stores each reply as a YoursMsgBean tagged with the
 * wish id and records the replier's avatar in the AvatarUser table. The activity's wids list
 * decides between updating the existing avatar row and inserting a new one, and an insert adds to
 * that list. After the loop the adapter is refreshed and the list scrolls to the last message.
 */
package com.mitetia.activity.nearpeople;

import android.util.Log;

import com.mitetia.util.AppUtils;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.base.StringCacheCallback;
import com.mitetia.entity.AvatarUser;
import com.mitetia.entity.NoAnswerMsgBean;
import com.mitetia.entity.YoursMsgBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

class AnswerListCallback
    extends StringCacheCallback
{

    final AnswerOtherActivity activity;

    AnswerListCallback(AnswerOtherActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String result)
    {
        Log.i("======resultAOA", result);
        try
        {
            // A response that is not a JSON array throws JSONException, which skips the whole
            // update, including the adapter refresh.
            JSONArray array = new JSONArray(result);
            for(int i = 0; i < array.length(); i++)
            {
                JSONObject object = array.getJSONObject(i);
                // optString does not throw on a missing key, so a reply that lacks a field is
                // still added and stored.
                String auid = object.optString("auid");
                String avatar = object.optString("avatar");
                String content = object.optString("content");
                String createTime = object.optString("createTime");
                activity.messages.add(new NoAnswerMsgBean(auid, content, createTime));
                YoursMsgBean bean = new YoursMsgBean();
                bean.setContent(content);
                bean.setCreateTime(createTime);
                bean.setAuid(auid);
                bean.setWid(activity.wishId);
                AppUtils.saveToDb(bean);
                AvatarUser avatarUser = new AvatarUser();
                avatarUser.setAvatar(avatar);
                avatarUser.setWid(activity.wishId);
                try
                {
                    // The choice uses the wids read in initChatList, extended once this wish's row
                    // is saved.
                    if(activity.wids.contains(Integer.valueOf(activity.wishId)))
                        ForeSeeApplication.db.update(com.mitetia.entity.AvatarUser.class, WhereBuilder.b("wid", "=", Integer.valueOf(activity.wishId)), new KeyValue[] {
                            new KeyValue("avatar", avatar)
                        });
                    else
                    {
                        ForeSeeApplication.db.save(avatarUser);
                        // Recording the wid here makes the next reply in the same array update
                        // this row instead of inserting a second one.
                        activity.wids.add(Integer.valueOf(activity.wishId));
                    }
                }
                catch(DbException e)
                {
                    e.printStackTrace();
                }
            }

            activity.chatAdapter.notifyDataSetChanged();
            activity.recyclerView.scrollToPosition(activity.messages.size() - 1);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
