/*
 * Handles the server's reply for one constellation's analysis list. It parses the JSON and
 * rebuilds the fragment's shared models list from the data array. It then saves that list to the
 * local database and posts message 10 to the fragment's handler so the list is redrawn. Error
 * replies and empty data only show a toast and leave the current list untouched.
 */
package com.mitetia.fragment.trait;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.AnalysisModel;
import com.mitetia.service.ConstellationCallback;
import com.mitetia.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

class AnalysisDataCallback implements ConstellationCallback {
    final AnalysisFragment fragment;
    /**
     * The cons_id stamped onto every parsed model, so the offline query in AnalysisFragment, which
     * filters on position + 1, finds these rows again.
     */
    final int consId;
    AnalysisDataCallback(AnalysisFragment fragment,int consId) {
        this.fragment = fragment;
        this.consId=consId;
    }
    @Override
    public void onResult(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt gives 0 when error_code is absent, so a reply without it is handled as a
            // success.
            if (jsonObject.optInt("error_code") == 0) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray == null || jsonArray.length() == 0) {
                    AppUtils.showToast("没有更多数据");
                } else {
                    // Cleared only once non-empty data has arrived, so an empty or failed reply
                    // keeps the earlier entries on screen.
                    fragment.models.clear();
                    if (jsonArray != null) {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is read back as JSON text and mapped onto
                            // AnalysisModel by Gson.
                            AnalysisModel model = gson.fromJson(jsonArray.optString
                                    (i), AnalysisModel.class);
                            model.setCons_id(consId);
                            model.set_id(model.getId());
                            fragment.models.add(model);
                        }
                        //保存在本地数据库中
                        try {
                            ForeSeeApplication.db.saveOrUpdate(fragment.models);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    // The redraw goes through the fragment's handler after 100 ms rather than
                    // touching the list here.
                    fragment.handler.sendEmptyMessageDelayed(10, 100);
                }
            } else {
                AppUtils.showToast(jsonObject.optString
                        ("message"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and no refresh message is sent.
            e.printStackTrace();
        }
    }
}
