/*
 * Serializable value holder describing one published app build: update flag and notes, version
 * number, download location, channel, checksum text, creation time and size. It does no parsing or
 * comparison; callers set each field and read it back unchanged.
 */
package com.mitetia.entity;

import java.io.Serializable;

public class VersionModel implements Serializable {
    /**
     * update is a String, not a boolean, so any flag value is kept as the text received.
     */
    private String update;
    private String update_log;
    private String versionNo;
    private String apk_url;
    private int channelNo;
    private String new_md5;
    private String createTime;
    /**
     * Kept as a long, so values above Integer.MAX_VALUE (2147483647) still fit.
     */
    private long target_size;

    public String getApk_url() {
        return apk_url;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNew_md5() {
        return new_md5;
    }

    public long getTarget_size() {
        return target_size;
    }

    public String getUpdate() {
        return update;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNew_md5(String new_md5) {
        this.new_md5 = new_md5;
    }

    public void setTarget_size(long target_size) {
        this.target_size = target_size;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

}
