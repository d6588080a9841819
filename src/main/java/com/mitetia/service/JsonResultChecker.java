/*
 * Checks the answer by a plain substring search for error_code, without parsing, and logs the
 * whole text when it is found.
 */
package com.mitetia.service;

import android.util.Log;

import com.mitetia.base.StringCacheCallback;

// Requests whose answer nobody waits for: an error answer is only logged.
class JsonResultChecker extends StringCacheCallback {
    @Override
    public void onSuccess(String response) {
        if (response.contains("error_code")) {
            Log.e("JsonResultChecker", response);
        }
    }
}
