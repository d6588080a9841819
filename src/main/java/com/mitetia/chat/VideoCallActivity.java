/*
 * Reuses the voice call screen with its own layout; setCalling is overridden so this screen
 * toggles videoCalling instead of voiceCalling.
 */
package com.mitetia.chat;

import com.mitetia.R;

import org.xutils.view.annotation.ContentView;

/**
 * 视频通话界面：与语音通话相同，画面一侧没有接入。
 */
@ContentView(R.layout.em_activity_video_call)
public class VideoCallActivity extends VoiceCallActivity {

    @Override
    void setCalling(boolean calling) {
        HuanxinManager.getInstance().videoCalling = calling;
    }
}
