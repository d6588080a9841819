/*
 * Serializable holder for a login result: user id, login type, last login time and a registration
 * flag, with plain accessors and no checks.
 */
package com.mitetia.entity;

import java.io.Serializable;

public class User implements Serializable {
    private String lastLoginTime;
    /**
     * Stays false until setRegiste is called.
     */
    private boolean registe;
    private String log_type;
    private String userid;

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLog_type() {
        return log_type;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isRegiste() {
        return registe;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public void setRegiste(boolean registe) {
        this.registe = registe;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Leaves out registe, so two users who differ only in that flag print the same.
        return "User{" +
                "userid='" + userid + '\'' +
                ", log_type='" + log_type + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                '}';
    }
}
