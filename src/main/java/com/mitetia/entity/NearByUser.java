/*
 * Holds one nearby user's profile and position data, both as a Serializable object that can be
 * passed between components and as a row of the xUtils table nearbyuser. All fields are written
 * through setters and read through getters with no checks or conversion. toString builds a
 * one-line text form for logging.
 */
package com.mitetia.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "nearbyuser")
public class NearByUser implements Serializable {
    /**
     * The key is not marked autoGen, so each object must get a distinct id from the caller before
     * it is saved; two rows with the same id collide on the key.
     */
    @Column(isId = true, name = "id")
    private int id;
    @Column(name = "userName")
    private String userName;
    @Column(name = "nickName")
    private String nickName;
    @Column(name = "avatar")
    private String avatar;
    @Column(name = "age")
    private int age;
    @Column(name = "constellation")
    private String constellation;
    @Column(name = "sex")
    private int sex;
    /**
     * Stored as a double under the column range; no unit or rounding is applied here.
     */
    @Column(name = "range")
    private double range;
    @Column(name = "loginType")
    private String loginType;
    @Column(name = "lastLoginTime")
    private String lastLoginTime;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getId() {
        return id;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getNickName() {
        return nickName;
    }

    public double getRange() {
        return range;
    }

    public int getSex() {
        return sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRange(double range) {
        this.range = range;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Lists every field except lastLoginTime. The numeric age, sex and range are wrapped in
        // single quotes like the strings, so id is the only unquoted value.
        return "NearByUser{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", age='" + age + '\'' +
                ", constellation='" + constellation + '\'' +
                ", sex='" + sex + '\'' +
                ", range='" + range + '\'' +
                ", loginType='" + loginType + '\'' +
                '}';
    }
}
