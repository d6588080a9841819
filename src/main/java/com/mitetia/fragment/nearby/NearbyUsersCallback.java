/*
 * Turns the nearby-users reply into PeopleFragment's list. Users with loginType 1 or 2 come first
 * and all others follow them. The merged list is cached under nearbylist and the adapter is told
 * to redraw. Every path, errors included, sends message 1 so RefreshHandler hides the spinner and
 * clears loadingMore.
 */
package com.mitetia.fragment.nearby;

import android.util.Log;

import com.mitetia.util.AppUtils;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.NearByUser;
import com.mitetia.base.StringCacheCallback;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NearbyUsersCallback extends StringCacheCallback {
    final PeopleFragment fragment;

    NearbyUsersCallback(PeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        // Any body that contains error_code is treated as an error object: only its message is
        // shown as a toast, and the list is left as it was.
        if (result.contains("error_code")) {
            try {
                JSONObject json = new JSONObject(result);
                AppUtils.showToast(json.optString("message"));
                fragment.handler.sendEmptyMessage(1);
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.handler.sendEmptyMessage(1);
            }
        } else {
            try {
                Log.i("PeopleFragment", result + "");
                JSONArray jsonArray = new JSONArray(result);
                NearByUser nearByUser;
                // Both lists are cleared before filling, so each reply replaces the previous
                // contents rather than adding to them.
                fragment.primaryUsers.clear();
                fragment.secondaryUsers.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    nearByUser = new NearByUser();
                    nearByUser.setRange(object.optDouble("range"));
                    nearByUser.setUserName(object.optString("auid"));
                    nearByUser.setAvatar(object.optString("avatar"));
                    nearByUser.setNickName(object.optString("nickName"));
                    nearByUser.setConstellation(object.optString("conName"));
                    nearByUser.setSex(object.optInt("sex"));
                    nearByUser.setAge(object.optInt("age"));
                    nearByUser.setLastLoginTime(object.optString("lastLoginTime"));
                    int loginType = object.optInt("loginType");
                    if (loginType == 1 || loginType == 2) {
                        fragment.primaryUsers.add(nearByUser);
                    } else {
                        fragment.secondaryUsers.add(nearByUser);
                    }
                }
                // Example: rows with loginType 1, 0 and 2 give primaryUsers [first, third] and
                // secondaryUsers [second], which merge into [first, third, second].
                if (fragment.secondaryUsers.size() != 0) {
                    fragment.primaryUsers.addAll(fragment.secondaryUsers);
                }
                // The cast works because initData creates primaryUsers as an ArrayList.
                ForeSeeApplication.manager.putObject("nearbylist",
                        (Serializable) fragment.primaryUsers);
                fragment.adapter.notifyDataSetChanged();
                fragment.handler.sendEmptyMessage(1);
            } catch (Exception e) {
                e.printStackTrace();
                fragment.handler.sendEmptyMessage(1);
            }
        }
    }
}
