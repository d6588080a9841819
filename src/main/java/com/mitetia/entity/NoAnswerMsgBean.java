/*
 * Plain in-memory holder for a message's author id, text and creation time. Unlike the
 * table-mapped message classes it has no database annotations and is built through its
 * three-argument constructor.
 */
package com.mitetia.entity;

public class NoAnswerMsgBean {
    private String auid;
    private String content;
    private String createTime;

    /**
     * There is no no-argument constructor, so every instance starts with all three values given,
     * and any of them may be null.
     */
    public NoAnswerMsgBean(String auid, String content, String createTime) {
        this.auid = auid;
        this.content = content;
        this.createTime = createTime;
    }

    public String getAuid() {
        return auid;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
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

    @Override
    public String toString() {
        return "NoAnswerMsgBean{" +
                "auid='" + auid + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
