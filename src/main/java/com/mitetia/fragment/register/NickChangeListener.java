/*
 * Receives nickname, gender code and Base64 avatar changes from the nickname screen.
 */
package com.mitetia.fragment.register;

/**
 * 更改昵称的监听
 */
public interface NickChangeListener {
    void onNicknameChanged(String nickname);
    void onGenderSelected(int genderCode);
    void onAvatarEncoded(String avatarCode);
}
