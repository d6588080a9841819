package com.mitetia.service;

import com.mitetia.base.StringCacheCallback;

class UserDataResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final UserDataCallback callback;

    UserDataResponseHandler(ApiClient apiClient, UserDataCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        if (callback != null) {
            callback.onResult(response);
        }

    }
}
