/*
 * Passes a successful reply string to the callback unchanged, but only when the text nowhere
 * contains error_code; replies with that word, and replies with no callback set, are dropped
 * without any call.
 */
package com.mitetia.service;

import com.mitetia.base.StringCacheCallback;

class ServiceItemDetailResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final ServiceItemDetailCallback callback;

    ServiceItemDetailResponseHandler(ApiClient apiClient, ServiceItemDetailCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // This is a plain substring test, so the word anywhere in the body, even inside a value,
        // suppresses the result.
        if (!response.contains("error_code")) {
            if (callback != null) {
                callback.onResult(response);
            }
        }

    }
}
