/*
 * A read-only holder of one post's summary. Its fields are private, with getters only and no
 * constructor or setters, so values can come only from reflection-based filling such as
 * deserialization; Serializable lets it be cached or passed in extras.
 */
package com.mitetia.entity;

import java.io.Serializable;

/**
 * A user's latest post (gossip/info): its id, the number of posts the user has, the text, when it
 * was published, and its praise and comment counts.
 */
public class ArticleInfo implements Serializable {
	private int gid;
	private int nums;
	private String content;
	private String publishTime;
	private int praiseCount;
	private int commentCount;

	public int getGid() {
		return gid;
	}
	public int getNums() {
		return nums;
	}
	public String getContent() {
		return content;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public int getPraiseCount() {
		return praiseCount;
	}
	public int getCommentCount() {
		return commentCount;
	}
}
