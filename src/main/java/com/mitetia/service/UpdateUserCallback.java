package com.mitetia.service;

public interface UpdateUserCallback {

    void onResult(String result);
}
