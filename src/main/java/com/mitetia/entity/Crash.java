/*
 * Carries crash report fields as strings and converts them to and from JSON with Gson. ToCrash
 * parses JSON text, and toString writes the object back as JSON, so ToCrash(c.toString()) rebuilds
 * the same field values. JSON keys must match the field names exactly, such as sdk_int and
 * crash_info.
 */
package com.mitetia.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 崩溃日志结果
 */
public class Crash {

    private String versionName;
    private String versionCode;
    private String product;
    private String model;
    private String sdk_int;
    private String crash_info;

    /**
     * Gson returns null for null input and throws JsonSyntaxException on malformed text. It skips
     * keys that have no matching field, and fields whose keys are absent stay null.
     */
    public static Crash ToCrash(String jsonResule) {
        Gson gson = new Gson();
        return gson.fromJson(jsonResule, new TypeToken<Crash>() {
        }.getType());
    }

    public String getCrash_info() {
        return crash_info;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public String getSdk_int() {
        return sdk_int;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }


    public void setCrash_info(String crash_info) {
        this.crash_info = crash_info;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSdk_int(String sdk_int) {
        this.sdk_int = sdk_int;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
