/*
 * Re-declares StringCallback.onResult so that the raw constellation body arrives through
 * StringResponseHandler.
 */
package com.mitetia.service;

public interface ConstellationCallback extends StringCallback {

    void onResult(String response);
}
