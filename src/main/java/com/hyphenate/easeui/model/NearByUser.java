/*
 * A serializable record of one nearby user that xUtils maps to the nearbyuser table, one column
 * per field, with id as the primary key. Callers fill it through the setters and read it back
 * through the getters; the class itself checks or converts nothing.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "nearbyuser")
public class NearByUser implements Serializable {

    /**
     * 主键
     */
    @Column(name = "id", isId = true)
    private int id;

    /**
     * 用户名
     */
    @Column(name = "userName")
    private String userName;

    /**
     * 昵称
     */
    @Column(name = "nickName")
    private String nickName;

    @Column(name = "avatar")
    private String avatar;

    /**
     * ages
     */
    @Column(name = "age")
    private String age;

    /**
     * 星座
     */
    @Column(name = "constellation")
    private String constellation;

    /**
     * 性别
     */
    @Column(name = "sex")
    private String sex;

    /**
     * 距离
     */
    @Column(name = "range")
    private double range;

    public String getAge() {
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

    public String getNickName() {
        return nickName;
    }

    /**
     * Returned exactly as given to setRange; no unit or rounding is applied here.
     */
    public double getRange() {
        return range;
    }

    public String getSex() {
        return sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * Because id is marked isId, this value is the row key that xUtils writes and looks rows up
     * by.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRange(double range) {
        this.range = range;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * range is printed inside quotes like the string fields, for example range='1.5', even though
     * it is a double, so anything reading this text must expect the quotes.
     */
    @Override
    public String toString() {
        return "NearByUser{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", age='" + age + '\'' +
                ", constellation='" + constellation + '\'' +
                ", sex='" + sex + '\'' +
                ", range='" + range + '\'' +
                '}';
    }
}
