/*
 * Maps one list entry to the xUtils table wishbeanlist: the item it belongs to, the last sender's
 * id, avatar and nickname, the message text, its time and a count. Rows can be built empty and
 * filled by setters, or built at once by the seven-argument constructor.
 */
package com.mitetia.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 愿望盒消息列表
 */
@Table(name = "wishbeanlist")
public class WishBeanList {

    /**
     * Database-generated key; it stays 0 on objects created by either constructor.
     */
    @Column(isId = true, name = "_id", autoGen = true)
    private int _id;

    @Column(name = "wid")
    private int wid;

    /**
     * 内容id
     */
    @Column(name = "bauid")
    private String bauid;

    /**
     * 最后一条消息的发送者id
     */
    @Column(name = "auid")
    private String auid;

    @Column(name = "avatar")
    private String avatar;

    @Column(name = "nickName")
    private String nickName;

    @Column(name = "content")
    private String content;

    /**
     * time is kept as text and times as a long. No code here derives one from the other, so each
     * must be set on its own.
     */
    @Column(name = "time")
    private String time;

    @Column(name = "count")
    private int count;

    @Column(name = "times")
    private long times;


    /**
     * Leaves bauid null and times 0, so callers that need those must call setBauid and setTimes
     * afterwards.
     */
    public WishBeanList(int wid, String auid, String avatar, String nickName, String content, String time, int count) {
        this.wid = wid;
        this.auid = auid;
        this.avatar = avatar;
        this.nickName = nickName;
        this.content = content;
        this.time = time;
        this.count = count;

    }

    /**
     * Empty constructor for building a row field by field, leaving Strings null and numbers 0.
     */
    public WishBeanList() {
    }

    public String getAuid() {
        return auid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBauid() {
        return bauid;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTime() {
        return time;
    }

    public long getTimes() {
        return times;
    }

    public int getWid() {
        return wid;
    }

    public int get_id() {
        return _id;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBauid(String bauid) {
        this.bauid = bauid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
