/*
 * Reacts to Hyphenate message events. Each command message is rebroadcast within the app as a
 * toast intent that carries the passthrough text plus the message action; the receiver for that
 * intent is registered lazily on the first command message and kept in a field. Normal messages
 * each raise a notification while no activity is in the foreground. The last message of the batch
 * becomes the stored chat preview: its text or a type label, its time, and, through an
 * asynchronous user lookup, its sender's nickname. Delivery, read and change events are ignored.
 */
package com.mitetia.chat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.mitetia.R;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.util.AppUtils;
import com.mitetia.service.ApiClient;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;

import java.util.List;

class MessageListener implements EMMessageListener {
    //cmd message BroadcastReceiver
    private BroadcastReceiver toastReceiver = null;
    /**
     * Gives access to the manager's context, easeUI and notifier.
     */
    final HuanxinManager owner;

    MessageListener(HuanxinManager owner) {
        this.owner = owner;
        toastReceiver = null;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        for (EMMessage message : list) {
            EMLog.d(HuanxinManager.logTag, "收到透传消息");
            //获取消息body
            EMCmdMessageBody cmdMessageBody = (EMCmdMessageBody) message.getBody();
            // The body cast on the line above requires every message in this list to carry a
            // command body.
            final String action = cmdMessageBody.action();//获取自定义action
            EMLog.d(HuanxinManager.logTag, String.format("透传消息：action:%s,message:%s", action, message.toString()));

            final String passthroughText = owner.context.getString(R.string.receive_the_passthrough);

            // The same action string is used for both the filter and the sent intent, so the
            // receiver registered here matches it.
            final String CMD_TOAST_BROADCAST = "hyphenate.demo.cmd.toast";
            IntentFilter cmdFilter = new IntentFilter(CMD_TOAST_BROADCAST);

            // Registered once per listener; later command messages reuse the same receiver.
            if (toastReceiver == null) {
                toastReceiver = new CmdToastReceiver(this);
                owner.context.registerReceiver(toastReceiver, cmdFilter);
            }

            Intent broadCastIntent = new Intent(CMD_TOAST_BROADCAST);
            // The cmd_value extra is the passthrough string followed directly by the action.
            broadCastIntent.putExtra("cmd_value", passthroughText + action);
            owner.context.sendBroadcast(broadCastIntent, null);


        }
    }

    @Override
    public void onMessageReceived(final List<EMMessage> list) {
        // Stays empty for any type without a case below, so such messages store an empty preview.
        String lastMsg = "";

        Log.e("message", "application");

        // 提示新消息
        for (EMMessage message : list) {

            EMLog.d(HuanxinManager.logTag, "onMessageReceived id : " + message.getMsgId());

            // 应用不在前台时发出新消息通知
            if (!owner.easeUI.hasForegroundActivies()) {
                owner.getNotifier().onNewMsg(message);
            }
        }

        // 最后一条信息
        EMMessage message = list.get(list.size() - 1);
        // Only the final message of the batch sets the preview.
        if (message != null) {
            switch (message.getType()) {
                case TXT:
                    lastMsg = message.getBody().toString();
                    // Drops the first five characters and the last one of the body's string form;
                    // for example, a 12-character string keeps indices 5 through 10.
                    lastMsg = lastMsg.substring(5, lastMsg.length() - 1);
                    break;
                case FILE:
                    lastMsg = "[文件]";
                    break;
                case IMAGE:
                    lastMsg = "[图片]";
                    break;
                case VIDEO:
                    lastMsg = "[视频]";
                    break;
                case VOICE:
                    lastMsg = "[语音]";
                    break;
                default:
                    break;
            }
            AppUtils.putPreference(ForeSeeApplication.context, "last_content", lastMsg);
            // The stored time is the message's own timestamp, not the time it was received.
            AppUtils.putPreference(ForeSeeApplication.context, "last_time", message.getMsgTime());

            ApiClient client = new ApiClient(ForeSeeApplication.context);

            String userName = message.getUserName();
            // The nickname arrives asynchronously, so last_content and last_time are updated
            // before last_username.
            client.getUserInfoData(userName, new LastUsernameListener(this));
        }
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
