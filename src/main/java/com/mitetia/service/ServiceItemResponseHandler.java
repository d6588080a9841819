/*
 * Parses a customer-service list response with Gson into List<CostumerServiceItem>, using
 * ServiceItemTypeToken to keep the element type. Any body containing error_code is dropped without
 * a callback.
 */
package com.mitetia.service;

import com.google.gson.Gson;
import com.mitetia.base.StringCacheCallback;
import com.mitetia.entity.CostumerServiceItem;

import java.util.List;

class ServiceItemResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final ServiceItemCallback callback;

    ServiceItemResponseHandler(ApiClient apiClient, ServiceItemCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        if (callback != null) {

            if (response.contains("error_code")) {
                return;
            }

            Gson gson = new Gson();
            List<CostumerServiceItem> requestList = gson.fromJson(response, new ServiceItemTypeToken(this).getType());
            callback.onLoaded(requestList);
        }
    }
}
