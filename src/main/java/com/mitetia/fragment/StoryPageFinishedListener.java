package com.mitetia.fragment;

import com.mitetia.util.AppConstants;

class StoryPageFinishedListener implements PageFinishedListener {

    final FragmentStory storyFragment;

    StoryPageFinishedListener(FragmentStory fragment) {
        this.storyFragment = fragment;
    }

    @Override
    public void onPageFinished() {
        if (AppConstants.isNewUser) {
            storyFragment.handler.sendEmptyMessageDelayed(101, 1500);
        }
    }
}
