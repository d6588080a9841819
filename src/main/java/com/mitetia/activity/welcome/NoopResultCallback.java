/*
 * onResult has an empty body, so neither a success nor an error response reaches the user or
 * changes any state.
 */
package com.mitetia.activity.welcome;

import com.mitetia.service.UpdateUserCallback;

// Result callback that ignores the response
class NoopResultCallback implements UpdateUserCallback {
    final LoginActivity activity;

    NoopResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String callbackString) {
    }
}
