/*
 * Hands the response body unchanged to its StringCallback on success. A null callback drops it,
 * and error handling is left to StringCacheCallback.
 */
package com.mitetia.service;

import com.mitetia.base.StringCacheCallback;

class StringResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final StringCallback callback;

    StringResponseHandler(ApiClient apiClient, StringCallback callback) {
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
