/*
 * Maps one row of the xUtils table tb_comment. Every column is named after its field and is read
 * and written through plain getters and setters, with no checks. The fields fall into groups that
 * carry the prefixes c, g and b as they stand; beside them sit createTime, an isRead int and a
 * count. Because the class is Serializable, a whole comment can be written with Java
 * serialization.
 */
package com.mitetia.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 评论实体
 */
@Table(name = "tb_comment")
public class CommentModel implements Serializable {

	@Column(name = "cid")
	private int cid;
	@Column(name = "cnickName")
	private String cnickName;
	@Column(name = "cconName")
	private String cconName;
	@Column(name = "cage")
	private int cage;
	@Column(name = "cavatar")
	private String cavatar;
	@Column(name = "ccontent")
	private String ccontent;
	@Column(name = "gid")
	private int gid;

	@Column(name = "gconName")
	private String gconName;

	@Column(name = "bnickName")
	private String bnickName;
	@Column(name = "bauid")
	private String bauid;

	/**
	 * Kept as a String exactly as set; nothing here parses or checks its format.
	 */
	@Column(name = "createTime")
	private String createTime;
	@Column(name = "csex")
	private int csex;
	@Column(name = "gavatar")
	private String gavatar;
	@Column(name = "gcontent")
	private String gcontent;

	/**
	 * A new comment starts with isRead at 0. It is an int column, so any int passed to setIsRead
	 * is stored as given.
	 */
	@Column(name = "isRead")
	private int isRead = 0;

	/**
	 * Has no explicit default, so it reads as 0 until setCount is called.
	 */
	@Column(name = "count")
	private int count;

	/**
	 * The key: autoGen is true, so the database generates it on insert instead of the caller
	 * supplying it. cid and gid are ordinary columns with no key constraint declared here.
	 */
	@Column(name = "index_id", isId = true, autoGen = true)
	private int index_id;

	public String getBauid() {
		return bauid;
	}

	public String getBnickName() {
		return bnickName;
	}

	public int getCage() {
		return cage;
	}

	public String getCavatar() {
		return cavatar;
	}

	public String getCconName() {
		return cconName;
	}

	public String getCcontent() {
		return ccontent;
	}

	public int getCid() {
		return cid;
	}

	public String getCnickName() {
		return cnickName;
	}

	public int getCount() {
		return count;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getCsex() {
		return csex;
	}

	public String getGavatar() {
		return gavatar;
	}

	public String getGconName() {
		return gconName;
	}

	public String getGcontent() {
		return gcontent;
	}

	public int getGid() {
		return gid;
	}

	public int getIndex_id() {
		return index_id;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setBauid(String bauid) {
		this.bauid = bauid;
	}

	public void setBnickName(String bnickName) {
		this.bnickName = bnickName;
	}

	public void setCage(int cage) {
		this.cage = cage;
	}

	public void setCavatar(String cavatar) {
		this.cavatar = cavatar;
	}

	public void setCconName(String cconName) {
		this.cconName = cconName;
	}

	public void setCcontent(String ccontent) {
		this.ccontent = ccontent;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setCnickName(String cnickName) {
		this.cnickName = cnickName;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCsex(int csex) {
		this.csex = csex;
	}

	public void setGavatar(String gavatar) {
		this.gavatar = gavatar;
	}

	public void setGconName(String gconName) {
		this.gconName = gconName;
	}

	public void setGcontent(String gcontent) {
		this.gcontent = gcontent;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}

	public void setIndex_id(int index_id) {
		this.index_id = index_id;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

}
