/*
 * Handles the phone-login response. Any text containing "error_code" is treated as a failure, and
 * its message is shown. Otherwise the text is read as a User, whose id, login type and new-user
 * flag go into AppConstants and preferences. The constellation is then saved, a chat account is
 * created in the background for newly registered users, and control leaves by one of three routes:
 * back to a caller that asked for a result, to profile setup for new users, or to the main menu.
 */
package com.mitetia.activity.welcome;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.mitetia.activity.MainMenuActivity;
import com.mitetia.entity.User;
import com.mitetia.service.LoginCallback;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 手机登录结果回调处理
class PhoneLoginListener implements LoginCallback {
    final LoginActivity activity;

    PhoneLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String callbackString) {
        Log.e(this.activity.tag, "phoneLoginCallBack: " + callbackString);
        // This is a substring test on the raw text, so a success body that contains "error_code"
        // anywhere takes the error branch.
        if (!callbackString.contains("error_code")) {
            this.activity.loadingDialog.dismiss();
            User user = new com.google.gson.Gson().fromJson(callbackString, User.class);
            AppConstants.userId = user.getUserid();
            AppConstants.logType = user.getLog_type();
            AppConstants.isNewUser = user.isRegiste();
            AppUtils.putPreference(this.activity, "userid", user.getUserid());
            AppUtils.putPreference(this.activity, "log_type", user.getLog_type());
            // The stored isRegiste preference is always false, whatever the server returned; only
            // AppConstants.isNewUser keeps the returned flag.
            AppUtils.putPreference(this.activity, "isRegiste", false);
            this.activity.saveConstellation(AppConstants.constellationIndex);
            if (user.isRegiste()) {
                // AccountCreateTask reads AppConstants.userId, so the id must be set above before
                // this thread starts.
                new Thread(new AccountCreateTask(this)).start();
            }
            // An isResultKey extra of 1 means the caller wants a result; a missing extra reads as
            // -1. In that case code 4354 and the original intent go back to the caller, with no
            // navigation.
            if (this.activity.getIntent().getIntExtra(AppConstants.isResultKey, -1) == 1) {
                this.activity.setResult(4354, this.activity.getIntent());
                this.activity.finish();
            } else if (AppConstants.isNewUser) {
                this.activity.startActivity(new Intent(this.activity, PersonalActivity.class));
                this.activity.exitLogin();
            } else {
                this.activity.startActivity(new Intent(this.activity, MainMenuActivity.class));
                this.activity.exitLogin();
            }
        } else {
            try {
                JSONObject errorObj = new JSONObject(callbackString);
                Toast.makeText(this.activity, errorObj.optString("message"), Toast.LENGTH_SHORT).show();
                // On this path the dialog is dismissed only if it is showing, while the success
                // path dismisses it unconditionally.
                if (this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
