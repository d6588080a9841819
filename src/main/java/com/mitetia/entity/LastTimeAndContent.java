/*
 * Maps one row of the xUtils table lasttimeandcontent, pairing a wid with a last content text and
 * a last create time text; toString prints all four fields.
 */
package com.mitetia.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "lasttimeandcontent")
public class LastTimeAndContent {

	/**
	 * The database generates this key, so wid is a plain column that no annotation here makes
	 * unique.
	 */
	@Column(name = "id", isId = true, autoGen = true)
	private int id;
	@Column(name = "wid")
	private int wid;
	@Column(name = "lastContent")
	private String lastContent;
	/**
	 * The column is named lastCreatTime while the field is lastCreateTime, so queries by column
	 * must use the column's spelling.
	 */
	@Column(name = "lastCreatTime")
	private String lastCreateTime;

	public int getId() {
		return id;
	}

	public String getLastContent() {
		return lastContent;
	}

	public String getLastCreateTime() {
		return lastCreateTime;
	}

	public int getWid() {
		return wid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public void setLastCreateTime(String lastCreateTime) {
		this.lastCreateTime = lastCreateTime;
	}

	public void setWid(int wid) {
		this.wid = wid;
	}

	@Override
	public String toString() {
		return "LastTimeAndContent{" +
				"id=" + id +
				", wid=" + wid +
				", lastContent='" + lastContent + '\'' +
				", lastCreateTime='" + lastCreateTime + '\'' +
				'}';
	}
}
