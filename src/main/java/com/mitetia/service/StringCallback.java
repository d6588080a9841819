/*
 * Receives a response as a string; several request-specific callbacks extend it.
 */
package com.mitetia.service;

public interface StringCallback {

    void onResult(String result);
}
