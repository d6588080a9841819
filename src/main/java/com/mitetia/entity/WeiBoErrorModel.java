/*
 * Turns an error JSON reply into the public fields status, error_code and error_msg. Each
 * getInstance call builds a new object and stores it in a static field.
 */
package com.mitetia.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiBoErrorModel {

    private static WeiBoErrorModel instance = null;
    private String json = "";

    public int status;
    public int error_code;
    public String error_msg;

    private WeiBoErrorModel(String json) {
        this.json = json;
        try {
            analysisJson();
        } catch (JSONException e) {
            e.printStackTrace();
            instance = null;
        }
    }

    /**
     * Empty input leaves every field at its default. Otherwise the "error" value is parsed again
     * as its own JSON object, and a missing key yields "", which throws.
     */
    private void analysisJson() throws JSONException {
        if (!json.equals("")) {
            JSONObject dataObject = new JSONObject(json);
            status = dataObject.optInt("status");
            String errorjson = dataObject.optString("error");

            JSONObject jsonObject = new JSONObject(errorjson);
            error_code = jsonObject.optInt("error_code");
            error_msg = jsonObject.optString("error");
        }
    }

    public static WeiBoErrorModel getInstance(String json) {
        instance = new WeiBoErrorModel(json);
        return instance;
    }

}
