/*
 * Stores the wish-list response from AppUtils.requestWishList. It reads the current user's rows
 * once, then for each JSON element either updates the matching row or saves a new WishBeanList and
 * AvatarUser. The Handler gets message 0 only after the whole array is processed. A JSON or
 * database exception stops the loop partway through, and then no message is sent.
 */
package com.mitetia.util;

import android.os.Handler;
import android.util.Log;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.base.StringCacheCallback;
import com.mitetia.entity.AvatarUser;
import com.mitetia.entity.WishBeanList;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Merges the JSON array response into the WishBeanList table, tagging new rows with the signed-in
 * user's id as bauid.
 */
final class WishListCallback extends StringCacheCallback {
    /**
     * May be null; then the rows are still stored, but nobody is notified.
     */
    final Handler handler;

    WishListCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        Log.i("========listPeople", result);
        List<WishBeanList> selectList;
        try {
            // The snapshot is taken once, before the loop, so rows saved during this call are not
            // in it. A wid that is new and appears twice in one response is saved twice.
            selectList = ForeSeeApplication.db.selector(WishBeanList.class).where("bauid", "=", AppConstants.userId).findAll();
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Missing keys give 0 from optInt and "" from optString, so an element without wid
                // is treated as wid 0.
                int wid = object.optInt("wid");
                String auid = object.optString("auid");
                String avatar = object.optString("avatar");
                String nickName = object.optString("nickName");
                String content = object.optString("content");
                String time = object.optString("time");
                int count = object.optInt("count");

                //缓存用户的 wid 和 头像
                WishBeanList wishBeanList = new WishBeanList();
                wishBeanList.setWid(wid);
                wishBeanList.setContent(content);
                wishBeanList.setNickName(nickName);
                wishBeanList.setCount(count);
                wishBeanList.setTime(time);
                wishBeanList.setAvatar(avatar);
                wishBeanList.setAuid(auid);
                wishBeanList.setBauid(AppConstants.userId);
                Log.e("TAG", "onSuccess: 当前用户ID=" + AppConstants.userId);

                AvatarUser avatarUser = new AvatarUser();
                avatarUser.setWid(wid);
                avatarUser.setAvatar(avatar);

                //避免重复操作
                if (selectList != null && selectList.size() > 0) {
                    boolean isSaved = false;
                    for (int j = 0; j < selectList.size(); j++) {
                        if (selectList.get(j).getWid() == wid) {
                            isSaved = true;
                            //更新数据
                            ForeSeeApplication.db.update(WishBeanList.class, WhereBuilder.b("wid", "=", wid).and("bauid", "=", AppConstants.userId),
                                    new KeyValue("content", content),
                                    new KeyValue("time", time),
                                    new KeyValue("count", count));
                            break;
                        }
                    }
                    if (!isSaved) {
                        ForeSeeApplication.db.save(wishBeanList);
                        // AvatarUser rows are written only for wids new to this user; saveOrUpdate
                        // lets an AvatarUser that already exists be updated rather than inserted
                        // again.
                        ForeSeeApplication.db.saveOrUpdate(avatarUser);
                    }
                } else {
                    // With no stored rows for this user, every element is inserted.
                    ForeSeeApplication.db.save(wishBeanList);
                    ForeSeeApplication.db.saveOrUpdate(avatarUser);
                }
            }

            if (handler != null) {
                // Sent after all elements are stored, so the receiver can reload from the
                // database.
                handler.sendEmptyMessage(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
