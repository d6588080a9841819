/*
 * Passes the raw gossip info answer to its callback unparsed; a null callback is allowed, and the
 * answer is then dropped.
 */
package com.mitetia.service;

import com.mitetia.base.StringCacheCallback;

class GossipInfoResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final GossipInfoCallback callback;

    GossipInfoResponseHandler(ApiClient apiClient, GossipInfoCallback callback) {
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
