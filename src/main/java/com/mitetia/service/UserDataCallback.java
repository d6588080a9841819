package com.mitetia.service;

public interface UserDataCallback {

    void onResult(String result);
}
