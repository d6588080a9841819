/*
 * Receives the raw token-login body; unlike LoginCallback, it does not extend StringCallback.
 */
package com.mitetia.service;

public interface TokenLoginCallback {
    void onResult(String response);
}
