/*
 * Re-declares StringCallback.onResult for the raw verification-code response.
 */
package com.mitetia.service;

public interface VerificationCodeCallback extends StringCallback {
    void onResult(String response);
}
