package com.mitetia.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 头像对象
 */
@Table(name="avataruser")
public class AvatarUser {
	@Column(name = "avatar")
	private String avatar;
	/**
	 * wid is the key. It is not generated, so it must be set before saving.
	 */
	@Column(name = "wid",isId = true,autoGen =false)
	private int wid;

	public String getAvatar() {
		return avatar;
	}

	public int getWid() {
		return wid;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setWid(int wid) {
		this.wid = wid;
	}
}
