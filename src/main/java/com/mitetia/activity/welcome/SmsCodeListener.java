/*
 * Handles the SMS-code request response. A non-zero error_code shows the server message and closes
 * the loading dialog if it is open. An error_code of 0 with result "ok" shows a toast saying the
 * code is on its way.
 */
package com.mitetia.activity.welcome;

import com.mitetia.service.VerificationCodeCallback;
import com.mitetia.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 短信验证码获取结果回调处理
class SmsCodeListener implements VerificationCodeCallback {
    final LoginActivity activity;

    SmsCodeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String responseJson) {
        try {
            JSONObject resultObj = new JSONObject(responseJson);
            // optInt gives 0 for a missing error_code, so such a response falls through to the
            // "ok" check.
            int errorCode = resultObj.optInt("error_code");
            if (errorCode != 0) {
                AppUtils.showToast(resultObj.optString("message"));
                if (this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
            } else if (errorCode == 0 && "ok".equals(resultObj.optString("result"))) {
                AppUtils.showToast("验证码正在火速赶往您的手机中，请注意查收");
            }
        } catch (JSONException e) {
            // A response that is not valid JSON is only logged.
            e.printStackTrace();
        }
    }
}
