/*
 * Runs the download service's notification and install steps on the handler's thread, chosen by
 * message.what. Message 0 shows a toast and the progress notification, and message 1 redraws
 * progress from the service's byte counters. Message 2 cancels the notification and opens the
 * downloaded file with the package-archive MIME type.
 */
package com.mitetia.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.mitetia.R;
import com.mitetia.util.AppUtils;

import java.io.File;

class DownLoadHandler extends Handler {
    final DownLoadService service;

    DownLoadHandler(DownLoadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0://启动下载
                AppUtils.showToast(service.getResources().getString(R.string.begin_download));
                service.showProgressNotification();
                break;
            case 1://更新进度

                // Reads the counters that DownloadListener wrote just before sending message 1.
                // Notification id 0 is the same id that is posted and later cancelled.
                service.notificationBuilder.setProgress(service.totalBytes, service.downloadedBytes, false);
                service.notificationManager.notify(0, service.notificationBuilder.build());
                break;
            case 2://下载完成
                service.notificationManager.cancel(0);

                File file = (File) message.obj;
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");// 对应文件MIME类型
                service.startActivity(intent);
                break;
        }
        super.handleMessage(message);
    }
}
