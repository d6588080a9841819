package com.mitetia.service;

public interface LoginCallback {
    void onResult(String response);
}
