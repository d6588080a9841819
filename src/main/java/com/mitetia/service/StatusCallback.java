package com.mitetia.service;

public interface StatusCallback {
    void onResult(String result);
}
