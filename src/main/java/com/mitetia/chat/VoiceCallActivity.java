/*
 * Shows one call. onCreate reads the caller and the call direction from the intent, wires both
 * buttons to one CallPanel and registers a CallStateListener with the SDK's call manager. The
 * calling flag in HuanxinManager is set on create and cleared on disconnect and on destroy;
 * subclasses choose which flag through setCalling.
 */
package com.mitetia.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.base.BaseActivity;
import com.hyphenate.chat.EMClient;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 语音通话界面：显示对方，接听、挂断。设备一侧（声音）没有接入。
 */
@ContentView(R.layout.em_activity_voice_call)
public class VoiceCallActivity extends BaseActivity {
    @ViewInject(R.id.tv_nick)
    TextView nickText;
    @ViewInject(R.id.btn_answer_call)
    Button answerButton;
    @ViewInject(R.id.btn_hangup_call)
    Button hangupButton;

    String username;
    boolean isInComingCall;
    private CallStateListener callStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = getIntent().getStringExtra("username");
        isInComingCall = getIntent().getBooleanExtra("isComingCall", false);
        // The injected views are used only after super.onCreate returns.
        nickText.setText(HuanxinManager.getInstance().buildEaseUser(username).getNick());

        CallPanel panel = new CallPanel(this);
        answerButton.setOnClickListener(panel);
        hangupButton.setOnClickListener(panel);
        // Outgoing calls, and intents without the isComingCall extra, get no answer button.
        answerButton.setVisibility(isInComingCall ? View.VISIBLE : View.GONE);

        setCalling(true);
        callStateListener = new CallStateListener(new CallScreen(this, panel));
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    // 通知栏据此打开通话界面
    void setCalling(boolean calling) {
        HuanxinManager.getInstance().voiceCalling = calling;
    }

    void onCallDisconnected() {
        setCalling(false);
        answerButton.setVisibility(View.GONE);
        hangupButton.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener here keeps call state changes from reaching a destroyed screen;
        // the flag is cleared again in case no disconnect arrived.
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        setCalling(false);
        super.onDestroy();
    }
}
