/*
 * Handles the token login reply for WXEntryActivity. The raw result is saved to preferences, and a
 * reply without error_code is parsed as a User whose id, log type and registration flag go into
 * AppConstants and preferences. It then saves the constellation through the activity, and for a
 * newly registered user it creates an EMClient account on a separate thread before opening
 * PersonalActivity; other users go to MainMenuActivity. An error reply shows its message and
 * closes the activity.
 */
package com.mitetia.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mitetia.R;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.activity.welcome.PersonalActivity;
import com.mitetia.entity.User;
import com.mitetia.service.TokenLoginCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WxLoginCallback implements TokenLoginCallback {
    private final WXEntryActivity activity;

    WxLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        AppUtils.putPreference(activity, "wxresult",result);
        // Success is decided only by whether the text error_code appears anywhere in the result,
        // before any parsing.
        if (!result.contains("error_code")) {
            User user = new Gson().fromJson(result, User.class);
            AppConstants.userId = user.getUserid();
            AppConstants.logType = user.getLog_type();
            AppConstants.isNewUser = user.isRegiste();
            AppUtils.putPreference(activity, "userid", user.getUserid());
            AppUtils.putPreference(activity, "log_type", user.getLog_type());
            AppUtils.putPreference(activity, "isRegiste", user.isRegiste());
            activity.saveConstellation(AppConstants.constellationIndex);
            if (user.isRegiste()) {
                // The account is created for AppConstants.userId, which is set just above, so this
                // must stay after that assignment.
                new Thread(new CreateAccountTask(this)).start();
            }
            if (user.isRegiste()) {
                activity.startActivity(new Intent(activity,
                        PersonalActivity.class).putExtra("userId", user
                        .getUserid()));
                activity.overridePendingTransition(R.anim.trans_from_right, 0);
            } else {
                activity.startActivity(new Intent(activity, MainMenuActivity.class));
                activity.overridePendingTransition(R.anim.trans_from_right, 0);
            }
        } else {
            JSONObject obj;
            try {
                obj = new JSONObject(result);
                Toast.makeText(activity, obj.optString("message"), Toast.LENGTH_LONG).show();
                // The activity is finished only when the error body parses as JSON; otherwise it
                // stays open.
                activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
