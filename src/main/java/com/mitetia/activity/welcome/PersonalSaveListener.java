/*
 * Handles the profile-save response. A non-zero error_code shows the server message. A result of
 * "no" shows a nothing-changed notice. Anything else confirms the save, opens the main menu and
 * finishes. The loading dialog is dismissed on every path, including responses that are not valid
 * JSON.
 */
package com.mitetia.activity.welcome;

import android.content.Intent;

import com.mitetia.activity.MainMenuActivity;
import com.mitetia.service.UpdateUserCallback;
import com.mitetia.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 保存个人信息的结果处理
class PersonalSaveListener implements UpdateUserCallback {
    final PersonalActivity activity;

    PersonalSaveListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String callbackString) {
        try {
            JSONObject resultObj = new JSONObject(callbackString);
            // optInt returns 0 when error_code is missing, so a response without it is treated as
            // success.
            int errorCode = resultObj.optInt("error_code");
            if (errorCode != 0) {
                AppUtils.showToast(resultObj.optString("message"));
            } else {
                // optString returns an empty string when result is missing, so only a literal "no"
                // keeps the user on this screen.
                if ("no".equals(resultObj.optString("result"))) {
                    AppUtils.showToast("当前无修改");
                } else {
                    AppUtils.showToast("保存成功");
                    this.activity.startActivity(new Intent(this.activity, MainMenuActivity.class));
                    this.activity.finish();
                }
            }
            this.activity.loadingDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.loadingDialog.dismiss();
            AppUtils.showToast("保存失败");
        }
    }
}
