/*
 * Maps one row of the xUtils table tb_analysis onto fields, with each column named like its field;
 * the getters and setters only read and write them. Besides the key, id and cons_id are plain int
 * columns.
 */
package com.mitetia.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="tb_analysis")
public class AnalysisModel implements Serializable{

	@Column(name = "id")
	private int id;
	@Column(name = "title")
	private String title;
	@Column(name = "img")
	private String img;
	@Column(name = "essentials")
	private String essentials;
	@Column(name = "lookCount")
	private int lookCount;
	@Column(name = "commentCount")
	private int commentCount;
	
	/**
	 * The table's key is _id, not id. autoGen is false, so the caller must set a unique value with
	 * set_id before saving.
	 */
	@Column(name = "_id",isId = true,autoGen = false)
	private int _id;
	
	@Column(name = "cons_id")
	private int cons_id;

	public int getCommentCount() {
		return commentCount;
	}

	public int getCons_id() {
		return cons_id;
	}

	public String getEssentials() {
		return essentials;
	}

	public int getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public int getLookCount() {
		return lookCount;
	}

	public String getTitle() {
		return title;
	}

	public int get_id() {
		return _id;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCons_id(int cons_id) {
		this.cons_id = cons_id;
	}

	public void setEssentials(String essentials) {
		this.essentials = essentials;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setLookCount(int lookCount) {
		this.lookCount = lookCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
	
}
