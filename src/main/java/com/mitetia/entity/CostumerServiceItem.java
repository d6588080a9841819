/*
 * Holds one item made of an int bid, brief text, a brief image, time text and an isSee flag.
 * equals and hashCode are built on the same three fields, so hash-based collections treat matching
 * items as duplicates. toString prints every field except isSee.
 */
package com.mitetia.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 客服横条实体类
 * */
public class CostumerServiceItem implements Serializable {
	private int bid;
	private String briefContent;
	private String briefImg;
	private String time;
	private boolean isSee;

	/**
	 * 判断重复的方式采用 bid, briefImg, briefContent 比较
	 * */
	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof CostumerServiceItem)) {
			return false;
		}
		CostumerServiceItem item = (CostumerServiceItem) obj;
		// TextUtils.equals counts two nulls as equal, so items with the same bid and both texts
		// null compare equal; time and isSee never affect the result.
		if (item.bid == bid && TextUtils.equals(item.briefImg, briefImg)
				&& TextUtils.equals(item.briefContent, briefContent)) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal items always share a hash;
		// Arrays.hashCode treats a null entry as 0.
		return Arrays.hashCode(new Object[] { bid, briefImg, briefContent });
	}

	public int getBid() {
		return bid;
	}

	public String getBriefContent() {
		return briefContent;
	}

	public String getBriefImg() {
		return briefImg;
	}

	public String getTime() {
		return time;
	}

	public boolean isSee() {
		return isSee;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public void setBriefContent(String briefContent) {
		this.briefContent = briefContent;
	}

	public void setBriefImg(String briefImg) {
		this.briefImg = briefImg;
	}

	public void setSee(boolean isSee) {
		this.isSee = isSee;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return "CostumerServiceItem{" +
				"bid=" + bid +
				", briefContent='" + briefContent + '\'' +
				", briefImg='" + briefImg + '\'' +
				", time='" + time + '\'' +
				'}';
	}
}
