/*
 * Maps a row of the xUtils table getupday: an id key, text content, a long time value and an int
 * status, all read and written through plain accessors; toString prints all four fields.
 */
package com.mitetia.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 早起说的静态内容实体
 * */
@Table(name = "getupday")
public class GetUpSay implements Serializable {

	/**
	 * id is the key; autoGen is not set here, so it follows the annotation's default.
	 */
	@Column(name = "id", isId = true)
	private int id;
	@Column(name = "content")
	private String content;
	@Column(name = "time")
	private long time;
	@Column(name = "status")
	private int status;

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public long getTime() {
		return time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return "GetUpSay{" +
				"id=" + id +
				", content='" + content + '\'' +
				", time=" + time +
				", status=" + status +
				'}';
	}
}
