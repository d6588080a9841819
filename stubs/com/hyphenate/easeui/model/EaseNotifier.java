// Stand-in for the chat UI kit's EaseNotifier: posts a status-bar notification for a new message.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.HashSet;
import java.util.Set;

public class EaseNotifier {
    public interface EaseNotificationInfoProvider {
        /** Ticker text; null for the default "from: digest". */
        String getDisplayedText(EMMessage message);

        /** Content text; null to reuse the ticker text. */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        /** Title; null for the app label. */
        String getTitle(EMMessage message);

        /** Small icon; 0 for the app icon. */
        int getSmallIcon(EMMessage message);

        /** Intent opened by a tap; null for the app's launch intent. */
        Intent getLaunchIntent(EMMessage message);
    }

    public static final int NOTIFICATION_ID = 341;
    public static final String CHANNEL_ID = "chat_messages";

    private Context context;
    private EaseNotificationInfoProvider provider;
    private final Set<String> fromUsers = new HashSet<>();
    private int messageNum;

    public synchronized EaseNotifier init(Context context) {
        this.context = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return this;
    }

    public synchronized void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    /** Posts (or replaces) notification NOTIFICATION_ID; does nothing before init. */
    @SuppressWarnings("deprecation")
    public synchronized void onNewMsg(EMMessage message) {
        if (context == null || message == null) {
            return;
        }
        messageNum++;
        fromUsers.add(message.getFrom());

        String ticker = provider != null ? provider.getDisplayedText(message) : null;
        if (ticker == null) {
            ticker = message.getFrom() + ": " + EaseCommonUtils.getMessageDigest(message, context);
        }
        String title = provider != null ? provider.getTitle(message) : null;
        if (title == null) {
            title = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }
        String text = provider != null ? provider.getLatestText(message, fromUsers.size(), messageNum) : null;
        if (text == null) {
            text = ticker;
        }
        int icon = provider != null ? provider.getSmallIcon(message) : 0;
        if (icon == 0) {
            icon = context.getApplicationInfo().icon;
        }
        if (icon == 0) {
            icon = android.R.drawable.stat_notify_chat;
        }
        Intent launch = provider != null ? provider.getLaunchIntent(message) : null;
        if (launch == null) {
            launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        try {
            nm.notify(NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            // No notification permission: nothing is shown.
        }
    }

    /** Clears the sender/message counts and removes the notification. */
    public synchronized void reset() {
        fromUsers.clear();
        messageNum = 0;
        if (context != null) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancel(NOTIFICATION_ID);
            }
        }
    }
}
