/*
 * Turns the body of an album request into AlbumModel objects for an AlbumListener. A body
 * containing error_code is read as an error object, and its message goes to onError. Any other
 * body is parsed as a JSON array, each element is mapped with the ApiClient's shared Gson, and the
 * list goes to onAlbumsLoaded. Transport errors and unparsable arrays both end in onMessage with a
 * fixed connection-failure text.
 */
package com.mitetia.service;

import com.mitetia.base.StringCacheCallback;
import com.mitetia.entity.AlbumModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AlbumListResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final AlbumListener callback;

    AlbumListResponseHandler(ApiClient apiClient, AlbumListener callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        callback.onMessage("服务器连接失败，请稍后再试");
    }

    @Override
    public void onSuccess(String response) {
        if (callback != null) {

            // A body that mentions error_code but is not a valid object falls through to the array
            // parse, which then fails and reports onMessage.
            if (response.contains("error_code")) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    callback.onError(jsonObject.optString("message"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                JSONArray array = new JSONArray(response);
                List<AlbumModel> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(apiClient.gson.fromJson(array.optString(i), AlbumModel.class));
                }

                callback.onAlbumsLoaded(list);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onMessage("服务器连接失败，请稍后再试");
            }
        }
    }
}
