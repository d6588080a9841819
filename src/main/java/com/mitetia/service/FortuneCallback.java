/*
 * A StringCallback that also takes the raw fortune response text.
 */
package com.mitetia.service;

public interface FortuneCallback extends StringCallback {

    void onResult(String response);
}
