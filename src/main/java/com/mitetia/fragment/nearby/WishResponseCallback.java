/*
 * Handles the wish fetch reply for MagicalFragment. An error body with code 115 schedules message
 * 4, the intro reset with a toast, after four seconds. A body with a non-empty auid is stored in
 * wish and schedules message 3, the result view, after three seconds.
 */
package com.mitetia.fragment.nearby;

import android.os.Message;
import android.text.TextUtils;

import com.mitetia.base.StringCacheCallback;
import com.mitetia.entity.WishBean;

import org.json.JSONException;
import org.json.JSONObject;

class WishResponseCallback extends StringCacheCallback {
    final MagicalFragment fragment;

    WishResponseCallback(MagicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        if (result.contains("error_code")) {
            try {
                int errorCode = new JSONObject(result).optInt("error_code");
                if (errorCode == 115) {
                    Message handlerMessage = new Message();
                    handlerMessage.what = 4;
                    handlerMessage.obj = "什么也没找到";
                    fragment.handler.sendMessageDelayed(handlerMessage, 4000);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        fragment.wish = new com.google.gson.Gson().fromJson(result, WishBean.class);
        // wish is assigned before message 3 is posted, so the handler and the result buttons it
        // reveals can read it.
        if (!TextUtils.isEmpty(fragment.wish.getAuid())) {
            fragment.handler.sendEmptyMessageDelayed(3, 3000);
        }
    }
}
