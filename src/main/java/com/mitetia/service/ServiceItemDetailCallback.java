/*
 * Receives the reply text that ServiceItemDetailResponseHandler passes on when it holds no
 * error_code.
 */
package com.mitetia.service;

public interface ServiceItemDetailCallback {
    void onResult(String result);
}
