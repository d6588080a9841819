/*
 * Hands a downloaded file to a FileResultListener. Errors are only logged and cancel or finish do
 * nothing, so the listener hears only of success.
 */
package com.mitetia.service;

import android.util.Log;

import org.xutils.common.Callback;

import java.io.File;

class FileDownloadCallback implements Callback.CommonCallback<File> {
    final ApiClient apiClient;
    final FileResultListener listener;

    FileDownloadCallback(ApiClient apiClient, FileResultListener listener) {
        this.apiClient = apiClient;
        this.listener = listener;
    }

    @Override
    public void onSuccess(File file) {
        listener.onResult(file);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e("FileDownloadCallback", "download failed", ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
