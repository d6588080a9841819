package com.mitetia.service;

import com.mitetia.base.StringCacheCallback;

class StatusResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final StatusCallback callback;

    StatusResponseHandler(ApiClient apiClient, StatusCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        if (!response.contains("error_code")) {
            if (callback != null) {
                callback.onResult(response);
            }
        }

    }
}
