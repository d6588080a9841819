/*
 * Passes the dynamic-message response body straight to its DynamicMessageCallback without parsing.
 * A null callback drops it, and error replies are not told apart here.
 */
package com.mitetia.service;

import com.mitetia.base.StringCacheCallback;

class DynamicMessageResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final DynamicMessageCallback callback;

    DynamicMessageResponseHandler(ApiClient apiClient, DynamicMessageCallback callback) {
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
