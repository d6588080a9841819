package com.mitetia.service;

public interface VerificationCodeCallback {
    void onResult(String response);
}
