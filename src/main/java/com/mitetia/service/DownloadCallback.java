/*
 * Download lifecycle: start, byte progress, the saved file on completion, and failure.
 */
package com.mitetia.service;

import java.io.File;

public interface DownloadCallback {

    void onStart();

    void onProgress(long total, long current, boolean isDownloading);

    void onComplete(File file);

    void onFailure(String error);
}
