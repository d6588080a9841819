package com.mitetia.service;

public interface ConstellationCallback {

    void onResult(String response);
}
