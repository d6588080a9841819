/*
 * Re-declares StringCallback.onResult so that the phone-login response arrives raw through
 * StringResponseHandler.
 */
package com.mitetia.service;

public interface LoginCallback extends StringCallback {
    void onResult(String response);
}
