// Stand-in for the chat UI kit's EaseUser: a user id with nickname and avatar.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /** The nickname, or the user id when none was set. */
    public String getNick() {
        return nick != null ? nick : username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String toString() {
        return "EaseUser{" + username + ", nick=" + nick + "}";
    }
}
