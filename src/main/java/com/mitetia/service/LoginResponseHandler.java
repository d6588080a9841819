/*
 * Handles the token-login response. On success it shows a login toast through the ApiClient's
 * context and hands the raw body to the TokenLoginCallback. On failure it shows a toast with the
 * exception message, without calling the superclass or the callback.
 */
package com.mitetia.service;

import android.widget.Toast;

import com.mitetia.base.StringCacheCallback;
import com.mitetia.util.AppUtils;

class LoginResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final TokenLoginCallback callback;

    LoginResponseHandler(ApiClient apiClient, TokenLoginCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        AppUtils.showToast("error" + ex.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        Toast.makeText(apiClient.context, "登录成功", Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onResult(response);
        }
    }
}
