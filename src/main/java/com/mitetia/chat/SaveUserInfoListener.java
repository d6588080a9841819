/*
 * Saves a user fetched from the server into the local NearByUser table and then broadcasts that
 * user's nickname and id. Null data or any failure leaves no row and sends no broadcast.
 */
package com.mitetia.chat;

import android.content.Intent;

import com.mitetia.util.AppConstants;
import com.mitetia.entity.NearByUser;
import com.mitetia.entity.UserInfoData;
import com.mitetia.service.UserInfoCallback;

import org.xutils.DbManager;

//保存最新联系人用户信息
class SaveUserInfoListener implements UserInfoCallback {
    final HuanxinManager owner;
    /**
     * Constellation names indexed by conid minus one.
     */
    final String[] constellations;
    final DbManager db;

    SaveUserInfoListener(HuanxinManager owner, String[] constellations, DbManager db) {
        this.owner = owner;
        this.constellations = constellations;
        this.db = db;
    }

    @Override
    public void onLoaded(UserInfoData userInfoData) {
        try {
            if (userInfoData != null) {
                // 查出来就建立一个存在local
                NearByUser newUser = new NearByUser();
                newUser.setUserName(userInfoData.getUserid());
                newUser.setNickName(userInfoData.getNickname());
                newUser.setAvatar(userInfoData.getAvatar());
                newUser.setLastLoginTime(userInfoData.getLast_login());
                newUser.setAge(userInfoData.getAge());
                // conid is 1-based, so conid 1 maps to constellations[0]; an out-of-range value
                // throws, is caught below, and skips both the save and the broadcast.
                newUser.setConstellation(constellations[userInfoData.getConid() - 1]);
                db.save(newUser);

                Intent intent = new Intent();
                intent.setAction(AppConstants.actionUpdateAvatar);
                intent.putExtra("nickName", userInfoData.getNickname());
                intent.putExtra("userId", userInfoData.getUserid());
                // MessageRefreshReceiver handles this broadcast by refreshing the message list and
                // possibly retitling the chat.
                owner.context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message, int value) {

    }
}
