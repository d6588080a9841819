package com.mitetia.fragment;

import android.os.Handler;
import android.os.Message;

class StoryHandler extends Handler {

    final FragmentStory storyFragment;

    StoryHandler(FragmentStory storyFragment) {
        super();
        this.storyFragment = storyFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                storyFragment.showSaveHint();
                break;
            default:
                break;
        }
    }
}
