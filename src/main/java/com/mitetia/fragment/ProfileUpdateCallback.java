/*
 * Handles the server reply to a profile update: on failure it shows the message, and on success it
 * commits the edited constellation and occupation locally, persists the constellation and
 * refreshes the profile.
 */
package com.mitetia.fragment;

import android.util.Log;

import com.mitetia.service.UpdateUserCallback;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUpdateCallback implements UpdateUserCallback {
    final FragmentMine fragment;

    ProfileUpdateCallback(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        Log.e("TAG", "updateUserInfoCallBack: result=" + result);
        try {
            JSONObject resultsObject = new JSONObject(result);

            // A missing error_code reads as 0, so only an explicit nonzero code counts as a
            // failure.
            if (resultsObject.optInt("error_code") != 0) {
                fragment.showToast(resultsObject.optString("message"));
                fragment.progressDialog.dismiss();
            } else {
                if ("ok".equals(resultsObject.optString("result"))) {
                    fragment.newAvatar = null;
                    fragment.ageText.setText(fragment.ageString);

                    // Conid is stored one above the zero-based index, e.g. index 0 is saved as 1,
                    // while the global and the preference keep the raw index.
                    fragment.userInfo.setConid(fragment.constellationIndex + 1);
                    fragment.userInfo.setOccupation(fragment.occupationView.getTextView().getText().toString());

                    AppConstants.constellationIndex = fragment.constellationIndex;

                    AppUtils.putPreference(fragment.getActivity(), "constellation_id", fragment.constellationIndex);

                    fragment.refreshUserInfo();

                    // Every parsed outcome, error, ok or other, dismisses the progress dialog.
                    fragment.progressDialog.dismiss();
                } else {
                    fragment.progressDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
