/*
 * Receives one user's profile for one stored WishBeanList row. On non-null data it copies the
 * nickname and avatar into that row object and writes it back with ForeSeeApplication.db.update.
 * Null data and onError leave the row unchanged.
 */
package com.mitetia.util;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.UserInfoData;
import com.mitetia.entity.WishBeanList;
import com.mitetia.service.UserInfoCallback;

import org.xutils.ex.DbException;

final class WishBeanUpdater implements UserInfoCallback {
    final WishBeanList wishBean;

    WishBeanUpdater(WishBeanList wishBean) {
        this.wishBean = wishBean;
    }

    @Override
    public void onLoaded(UserInfoData data) {
        if (data != null) {
            wishBean.setNickName(data.getNickname());
            wishBean.setAvatar(data.getAvatar());
            try {
                ForeSeeApplication.db.update(wishBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onError(String msg, int errorCode) {

    }
}
