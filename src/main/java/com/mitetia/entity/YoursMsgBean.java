/*
 * Maps one message to the xUtils table yoursmsgbean with its author id, wid, text and creation
 * time. It mirrors MyMsgBean's columns but lives in its own table.
 */
package com.mitetia.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "yoursmsgbean")
public class YoursMsgBean {
    /**
     * Unlike MyMsgBean, this key is not autoGen, so each object needs a distinct id set through
     * set_id before saving.
     */
    @Column(isId = true, name = "_id")
    private int _id;
    @Column(name = "auid")
    private String auid;
    @Column(name = "wid")
    private int wid;
    @Column(name = "content")
    private String content;
    /**
     * Stored under the column creatTime, not createTime.
     */
    @Column(name = "creatTime")
    private String createTime;

    public String getAuid() {
        return auid;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Includes _id and wid unquoted, so log lines show which row a message came from.
        return "YoursMsgBean{" +
                "_id=" + _id +
                ", wid=" + wid +
                ", auid='" + auid + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
