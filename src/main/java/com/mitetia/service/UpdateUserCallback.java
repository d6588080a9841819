/*
 * Re-declares StringCallback.onResult for the raw user-update response.
 */
package com.mitetia.service;

public interface UpdateUserCallback extends StringCallback {

    void onResult(String result);
}
