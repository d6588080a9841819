/*
 * Forwards an xUtils file download's start, byte progress and result to a DownloadCallback.
 * Waiting, cancel and finish are ignored, so a cancelled download reports nothing.
 */
package com.mitetia.service;

import org.xutils.common.Callback;

import java.io.File;

class ApkDownloadCallback implements Callback.ProgressCallback<File> {
    final ApiClient apiClient;
    final DownloadCallback callback;

    ApkDownloadCallback(ApiClient apiClient, DownloadCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
        callback.onStart();
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        callback.onProgress(total, current, isDownloading);
    }

    @Override
    public void onSuccess(File file) {
        callback.onComplete(file);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only the exception's message is passed on, and it may be null.
        callback.onFailure(ex.getMessage());
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
