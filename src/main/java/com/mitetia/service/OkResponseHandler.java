/*
 * Reads a JSON reply to a posted report. A nonzero error_code shows the server message as a toast.
 * An error_code of 0, or an absent one since optInt defaults to 0, together with result "ok",
 * calls onResult("ok"). Any other result, and any body that is not a JSON object, produces no
 * callback.
 */
package com.mitetia.service;

import android.widget.Toast;

import com.mitetia.base.StringCacheCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OkResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final StringCallback callback;

    OkResponseHandler(ApiClient apiClient, StringCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {

        if (callback != null) {

            try {
                JSONObject object = new JSONObject(response);
                int error_code = object.optInt("error_code");
                if (error_code != 0) {
                    Toast.makeText(apiClient.context, object.optString("message"), Toast.LENGTH_SHORT).show();
                } else {

                    if ("ok".equals(object.optString("result"))) {
                        callback.onResult("ok");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
