/*
 * Holds one day's reading as ten values set one by one through setters, with no database mapping
 * and, unlike most neighbouring entities, without Serializable. overview is a float, while every
 * other field is a String; toString prints all ten.
 */
package com.mitetia.entity;

public class FineDayData {

	/**
	 * Being a float, it keeps fractional values such as 3.5; if it was never set, it reads as 0.0.
	 */
	private float overview;
	private String constellationMatch;
	private String luckyColor;
	/**
	 * Stored as text rather than a number, so whatever string is set comes back unchanged, with no
	 * parsing or range check.
	 */
	private String luckyNumber;
	private String negotiationInde;
	private String description;
	private String wpcontent;// 生日详情
	private String guqcontent; // 古人名言
	private String yi;
	private String ji;                //宜 忌

	public String getConstellationMatch() {
		return constellationMatch;
	}

	public String getDescription() {
		return description;
	}

	public String getGuqcontent() {
		return guqcontent;
	}

	public String getJi() {
		return ji;
	}

	public String getLuckyColor() {
		return luckyColor;
	}

	public String getLuckyNumber() {
		return luckyNumber;
	}

	public String getNegotiationInde() {
		return negotiationInde;
	}

	public float getOverview() {
		return overview;
	}

	public String getWpcontent() {
		return wpcontent;
	}

	public String getYi() {
		return yi;
	}

	public void setConstellationMatch(String constellationMatch) {
		this.constellationMatch = constellationMatch;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGuqcontent(String guqcontent) {
		this.guqcontent = guqcontent;
	}

	public void setJi(String ji) {
		this.ji = ji;
	}

	public void setLuckyColor(String luckyColor) {
		this.luckyColor = luckyColor;
	}

	public void setLuckyNumber(String luckyNumber) {
		this.luckyNumber = luckyNumber;
	}

	public void setNegotiationInde(String negotiationInde) {
		this.negotiationInde = negotiationInde;
	}

	public void setOverview(float overview) {
		this.overview = overview;
	}

	public void setWpcontent(String wpcontent) {
		this.wpcontent = wpcontent;
	}

	public void setYi(String yi) {
		this.yi = yi;
	}


	/**
	 * String fields are wrapped in single quotes, so a null field prints as 'null' inside the
	 * quotes.
	 */
	@Override
	public String toString() {
		return "FineDayData{" +
				"overview=" + overview +
				", constellationMatch='" + constellationMatch + '\'' +
				", luckyColor='" + luckyColor + '\'' +
				", luckyNumber='" + luckyNumber + '\'' +
				", negotiationInde='" + negotiationInde + '\'' +
				", description='" + description + '\'' +
				", wpcontent='" + wpcontent + '\'' +
				", guqcontent='" + guqcontent + '\'' +
				", yi='" + yi + '\'' +
				", ji='" + ji + '\'' +
				'}';
	}
}
