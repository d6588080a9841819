/*
 * Downloads an APK whose URL arrives as an intent extra and shows progress in a notification.
 * onCreate must run first, because it builds the notification objects and the ApiClient.
 * onStartCommand then starts the download with a DownloadListener, which stores byte counts here
 * and posts messages to the handler that updates the notification and launches the install.
 */
package com.mitetia.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.mitetia.R;
import com.mitetia.util.AppConstants;

public class DownLoadService extends Service {

    /**
     * Written by DownloadListener.onProgress as ints cast from long, and read by DownLoadHandler
     * for setProgress.
     */
    int totalBytes = 0;
    int downloadedBytes = 0;

    private ApiClient apiClient;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Created while the service is constructed, so it is bound to the looper of the thread that
     * builds the service.
     */
    Handler handler = new DownLoadHandler(DownLoadService.this);

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        apiClient = new ApiClient(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A restart after the system stopped the service brings no intent and no APK url.
        if (intent != null) {
            String apkUrl = intent.getStringExtra(AppConstants.apkUrlKey);
            apiClient.downloadApk(apkUrl, new DownloadListener(DownLoadService.this));
        }

        return super.onStartCommand(intent, flags, startId);
    }

    final void showProgressNotification() {
        notificationBuilder.setTicker("正在下载新版本").setContentTitle("预见").setSmallIcon(R.drawable.foresee);
        notificationManager.notify(0, notificationBuilder.build());
    }
}
