package com.mitetia.fragment;

import com.mitetia.activity.MainMenuActivity;
import com.mitetia.view.SaveHintDialog;

class SaveHintClickListener implements SaveHintDialog.OnButtonOnclickListener {

    final FragmentStory storyFragment;

    SaveHintClickListener(FragmentStory fragment) {
        this.storyFragment = fragment;
    }

    @Override
    public void onLeftBtn() {
        storyFragment.hintShown = true;
        storyFragment.hintDialog.dismiss();
    }

    @Override
    public void onRightBtn() {
        storyFragment.hintShown = true;
        storyFragment.hintDialog.dismiss();
        ((MainMenuActivity) storyFragment.getActivity()).selectMineTab();
    }
}
