package com.mitetia.service;

public interface ConfigCallback {

    void onResult(String response);
}
