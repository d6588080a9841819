/*
 * Serializable profile record for one user, covering identity, contact, location, body, interest
 * and birthday fields. Every String field starts as an empty string, so a getter returns "" rather
 * than null unless a setter was passed null. The int and double fields start at 0. Accessors copy
 * values in and out with no checks or conversion, and the fields are declared after the methods.
 */
package com.mitetia.entity;

import java.io.Serializable;

public class UserInfoData implements Serializable {

    /**
     * Returns the value stored by setCity; there is no setter named setAddress.
     */
    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getConid() {
        return conid;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getHate() {
        return hate;
    }

    /**
     * Height and weight are kept as strings, so any unit or format text passes through unchanged.
     */
    public String getHeight() {
        return height;
    }

    public String getHobby() {
        return hobby;
    }

    public String getLabels() {
        return labels;
    }

    public String getLast_login() {
        return last_login;
    }

    /**
     * Latitude and longitude are plain doubles. A value of 0.0 for both means neither setter has
     * run or both were given zero, and nothing here checks their ranges.
     */
    public double getLatitude() {
        return latitude;
    }

    public String getLikes() {
        return likes;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public int getSex() {
        return sex;
    }

    public String getUserid() {
        return userid;
    }

    public String getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Writes the address field, the one getAddress reads back; for example, setCity("X") makes
     * getAddress() return "X".
     */
    public void setCity(String address) {
        this.address = address;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setHate(String hate) {
        this.hate = hate;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Initialised to "" like the other String fields, so a freshly built object can be shown or
     * concatenated without null checks.
     */
    private String userid = "";
    private String nickname = "";
    private String avatar = "";
    private String last_login = "";
    private double latitude;
    private double longitude;
    private String phonenumber = "";
    private String hobby = "";
    private String backgroundImg = "";
    /**
     * sex, age and conid are ints defaulting to 0; no meaning is assigned to their values here.
     */
    private int sex;
    private String emotion = "";
    private String height = "";
    private String weight = "";
    private String address = "";
    private String occupation = "";
    private String labels = "";
    private String hate = "";
    private String likes = "";
    private int age;
    private String birthday = "";
    private int conid;
}
