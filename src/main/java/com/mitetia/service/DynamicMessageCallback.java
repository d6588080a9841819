/*
 * Receives the raw, unparsed body of the dynamic-message request.
 */
package com.mitetia.service;

public interface DynamicMessageCallback {

    void onResult(String response);
}
