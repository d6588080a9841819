/*
 * Receives the parsed user info, or an error message with its error code.
 */
package com.mitetia.service;

import com.mitetia.entity.UserInfoData;

public interface UserInfoCallback {

    void onLoaded(UserInfoData userInfoData);

    void onError(String msg, int errorCode);
}
