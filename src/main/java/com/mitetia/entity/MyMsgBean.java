/*
 * Maps one row of the xUtils table mymsgbean to a message's ids, text and creation time. The
 * library reads and writes rows through the annotated fields, and the accessors only copy values
 * in and out.
 */
package com.mitetia.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "mymsgbean")
public class MyMsgBean {
    /**
     * autoGen marks this key as generated by the database, so callers need not set it before
     * inserting.
     */
    @Column(isId = true, name = "_id", autoGen = true)
    private int _id;
    @Column(name = "auid")
    private String auid;
    @Column(name = "wid")
    private int wid;
    @Column(name = "content")
    private String content;
    /**
     * The field createTime is stored under the column creatTime, so queries must use that column
     * name.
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

    public int getId() {
        return _id;
    }

    public int getWid() {
        return wid;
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

    public void setId(int _id) {
        this._id = _id;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

}
