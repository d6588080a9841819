package com.mitetia.service;

public interface ConfigCallback extends StringCallback {

    void onResult(String response);
}
