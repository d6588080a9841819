/*
 * Keeps the nickname, gender and avatar from the nickname fragment on PersonalActivity, and keeps
 * nickValid and the next button's style in step with them. Each callback stores its value and then
 * rechecks avatar and nickname through isNonEmptyPair. PersonalSubmitClickListener reads nickValid
 * to decide whether to move on to the birth step.
 */
package com.mitetia.activity.welcome;

import android.graphics.Color;

import com.mitetia.R;
import com.mitetia.fragment.register.NickChangeListener;

// Nickname/gender/avatar changed callback
class PersonalRegisterListener implements NickChangeListener {
    final PersonalActivity activity;

    PersonalRegisterListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGenderSelected(int gender) {
        // Gender is stored but is not part of the check; only avatar and nickname decide validity.
        this.activity.sex = gender;
        if (this.activity.isNonEmptyPair(this.activity.avatarUrl, this.activity.nickname)) {
            this.activity.nickValid = true;
            this.activity.nextButton.setBackgroundResource(R.drawable.btn_bottom_bg_active);
            this.activity.nextButton.setTextColor(Color.parseColor("#ff4340"));
        }
    }

    @Override
    public void onAvatarEncoded(String avatarData) {
        // Like the gender callback, this one can only set nickValid to true, never back to false.
        this.activity.avatarUrl = avatarData;
        if (this.activity.isNonEmptyPair(this.activity.avatarUrl, this.activity.nickname)) {
            this.activity.nickValid = true;
            this.activity.nextButton.setBackgroundResource(R.drawable.btn_bottom_bg_active);
            this.activity.nextButton.setTextColor(Color.parseColor("#ff4340"));
        }
    }

    @Override
    public void onNicknameChanged(String nickname) {
        this.activity.nickname = nickname;
        if (this.activity.isNonEmptyPair(this.activity.avatarUrl, this.activity.nickname)) {
            this.activity.nickValid = true;
            this.activity.nextButton.setBackgroundResource(R.drawable.btn_bottom_bg_active);
            this.activity.nextButton.setTextColor(Color.parseColor("#ff4340"));
        } else {
            this.activity.nickValid = false;
            // The inactive style uses a flat background color, which replaces the active drawable
            // set earlier.
            this.activity.nextButton.setBackgroundColor(Color.parseColor("#dddddd"));
            this.activity.nextButton.setTextColor(Color.parseColor("#888888"));
        }
    }
}
