/*
 * Turns a user info reply into UserInfoData for the callback. The body is first parsed as JSON. A
 * non-zero error_code goes to onError with the message, and a missing code counts as zero. Text
 * that is not JSON is only logged, and the callback hears nothing.
 */
package com.mitetia.service;

import com.mitetia.base.StringCacheCallback;
import com.mitetia.entity.UserInfoData;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final UserInfoCallback callback;

    UserInfoResponseHandler(ApiClient apiClient, UserInfoCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            int errorCode = json.optInt("error_code");
            if (errorCode != 0) {
                callback.onError(json.optString("message"), errorCode);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The body is parsed a second time, with the client's Gson, and only after the error check
        // has passed.
        callback.onLoaded(apiClient.gson.fromJson(response, UserInfoData.class));
    }
}
