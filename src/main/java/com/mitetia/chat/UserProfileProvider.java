/*
 * Answers EaseUI's profile requests by delegating to buildEaseUser, which may start a server fetch
 * on a local miss.
 */
package com.mitetia.chat;

import com.hyphenate.easeui.controller.EaseUI.EaseUserProfileProvider;
import com.hyphenate.easeui.domain.EaseUser;

class UserProfileProvider implements EaseUserProfileProvider {
    final HuanxinManager owner;

    UserProfileProvider(HuanxinManager owner) {
        this.owner = owner;
    }

    @Override
    public EaseUser getUser(String username) {
        return owner.buildEaseUser(username);
    }
}
