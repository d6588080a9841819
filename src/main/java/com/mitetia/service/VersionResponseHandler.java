/*
 * Decides a version-check outcome from the JSON reply. An update field of "No" calls onNoUpdate.
 * "Yes" maps the whole body to VersionModel with the ApiClient's Gson and calls onUpdateAvailable.
 * A body containing error_code, any other update value, or unparsable JSON leaves the callback
 * uncalled.
 */
package com.mitetia.service;

import com.mitetia.base.StringCacheCallback;
import com.mitetia.entity.VersionModel;

import org.json.JSONException;
import org.json.JSONObject;

class VersionResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final VersionCallback callback;

    VersionResponseHandler(ApiClient apiClient, VersionCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        if (callback != null) {

            try {
                // Because the body is parsed first, a non-object body throws here and is only
                // logged, before the error_code check runs.
                JSONObject jsonObject = new JSONObject(response);

                if (response.contains("error_code")) {
                    return;
                }

                if (response.contains("update") && "No".equals(jsonObject.optString("update")))   {
                   callback.onNoUpdate();
                    return;
                }

                if (response.contains("update") && "Yes".equals(jsonObject.optString("update"))) {
                    callback.onUpdateAvailable(apiClient.gson.fromJson(response, VersionModel.class));
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

        }
    }
}
