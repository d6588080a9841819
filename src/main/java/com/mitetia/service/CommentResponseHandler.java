/*
 * Parses a comment-list response into CommentModel objects for a CommentCallback. A body
 * containing a nonzero error_code ends in onError with the server message. Otherwise the body is
 * read as a JSON array, each element is mapped with Gson and stamped with the current
 * AppConstants.userId, and the list goes to onLoaded.
 */
package com.mitetia.service;

import android.util.Log;

import com.google.gson.Gson;
import com.mitetia.base.StringCacheCallback;
import com.mitetia.entity.CommentModel;
import com.mitetia.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentResponseHandler extends StringCacheCallback {
    final ApiClient apiClient;
    final CommentCallback callback;

    CommentResponseHandler(ApiClient apiClient, CommentCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        Log.e("TAG", "onSuccess: 评论=" + response);
        if (callback != null) {

            try {
                if (response.contains("error_code")) {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.optInt("error_code");

                    // An error_code of 0, or an object that fails to parse, falls through to the
                    // array parse. An object body then fails there and reaches onError with the
                    // fixed text.
                    if (errorCode != 0) {
                        callback.onError(jsonObject.optString("message"));
                        return;
                    }
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            Gson gson = new Gson();
            List<CommentModel> list = new ArrayList<>();
            String userId = AppConstants.userId;

            try {
                JSONArray jsonArray = new JSONArray(response);

                for (int index = 0; index < jsonArray.length(); index++) {

                    CommentModel commentModel = gson.fromJson(jsonArray.getString(index), CommentModel.class);
                    // Each comment gets the signed-in user's id as its bauid; that id is read
                    // once, before the loop.
                    commentModel.setBauid(userId);
                    list.add(commentModel);

                }
                callback.onLoaded(list);
            } catch (JSONException exception) {
                exception.printStackTrace();
                callback.onError("服务器连接失败，请稍后再试");
            }
        }

    }
}
