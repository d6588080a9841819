/*
 * Handles the Next tap on the profile screen's first step. With nickValid set, it switches the
 * header, icon, buttons and title to the birth step and swaps in birthFragment. Otherwise it tells
 * the user which field is missing.
 */
package com.mitetia.activity.welcome;

import android.view.View;

import com.mitetia.R;
import com.mitetia.util.AppUtils;

class PersonalSubmitClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    PersonalSubmitClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.nickValid) {
            this.activity.headerBackground.setVisibility(View.VISIBLE);
            this.activity.statusIcon.setImageResource(R.drawable.ic_birth_step);
            this.activity.nextButton.setVisibility(View.GONE);
            this.activity.skipButton.setVisibility(View.VISIBLE);
            // A new transaction is begun on each tap, because a committed FragmentTransaction
            // cannot be reused.
            this.activity.fragmentTransaction = this.activity.fragmentManager.beginTransaction();
            this.activity.fragmentTransaction.setCustomAnimations(R.anim.trans_from_right, 0);
            this.activity.fragmentTransaction.replace(R.id.content_view, this.activity.birthFragment, "birth");
            this.activity.fragmentTransaction.commit();
            this.activity.currentFragment = this.activity.birthFragment;
            this.activity.titleText.setText("出生年月");
        } else {
            // Nickname is checked before avatar, so when both are empty only the nickname hint
            // appears. A null value matches neither check, and no toast is shown.
            if ("".equals(this.activity.nickname)) {
                AppUtils.showToast("您还没填写昵称喔~");
            } else if ("".equals(this.activity.avatarUrl)) {
                AppUtils.showToast("您还没上传头像喔~");
            }
        }
    }
}
