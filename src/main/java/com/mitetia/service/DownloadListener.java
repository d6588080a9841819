/*
 * Forwards download events to the DownLoadService handler as messages 0, 1 and 2. Progress counts
 * are stored on the service first, so the handler can read them when message 1 arrives. Failures
 * produce no message.
 */
package com.mitetia.service;

import android.os.Message;

import java.io.File;

class DownloadListener implements DownloadCallback {
    final DownLoadService service;

    DownloadListener(DownLoadService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        service.handler.sendEmptyMessage(0);
    }

    @Override
    public void onProgress(long total, long current,
                           boolean isDownloading) {
        // Counts above Integer.MAX_VALUE do not survive the int cast.
        service.totalBytes = (int) total;
        service.downloadedBytes = (int) current;
        service.handler.sendEmptyMessage(1);
    }

    @Override
    public void onComplete(File file) {
        Message message = service.handler.obtainMessage();
        message.obj = file;
        message.what = 2;
        service.handler.sendMessage(message);
    }

    @Override
    public void onFailure(String error) {
    }
}
