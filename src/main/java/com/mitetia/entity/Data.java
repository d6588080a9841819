/*
 * Holds a set of reading values with no database mapping. The int values are career, love,
 * overview, wealth_fortune, fate_type and type_id; the text values are career_str, love_str,
 * wealth_str, health_str and description. Getters and setters only copy values, and nothing keeps
 * the int and text fields in step.
 */
package com.mitetia.entity;

import java.io.Serializable;

public class Data implements Serializable {

	/**
	 * career and career_str are separate fields: setting one leaves the other unchanged, and an
	 * int that was never set reads as 0.
	 */
	private int career;
	private String career_str;
	private String description;
	private int fate_type;
	/**
	 * health_str has no int partner, unlike career, love and wealth.
	 */
	private String health_str;
	private int love;
	private String love_str;
	private int overview;
	private int type_id;
	private int wealth_fortune;
	private String wealth_str;

	public int getCareer() {
		return career;
	}

	public String getCareer_str() {
		return career_str;
	}

	public String getDescription() {
		return description;
	}

	public int getFate_type() {
		return fate_type;
	}

	public String getHealth_str() {
		return health_str;
	}

	public int getLove() {
		return love;
	}

	public String getLove_str() {
		return love_str;
	}

	public int getOverview() {
		return overview;
	}

	public int getType_id() {
		return type_id;
	}

	public int getWealth_fortune() {
		return wealth_fortune;
	}

	public String getWealth_str() {
		return wealth_str;
	}

	public void setCareer(int career) {
		this.career = career;
	}

	public void setCareer_str(String career_str) {
		this.career_str = career_str;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFate_type(int fate_type) {
		this.fate_type = fate_type;
	}

	public void setHealth_str(String health_str) {
		this.health_str = health_str;
	}

	public void setLove(int love) {
		this.love = love;
	}

	public void setLove_str(String love_str) {
		this.love_str = love_str;
	}

	public void setOverview(int overview) {
		this.overview = overview;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}

	public void setWealth_fortune(int wealth_fortune) {
		this.wealth_fortune = wealth_fortune;
	}

	public void setWealth_str(String wealth_str) {
		this.wealth_str = wealth_str;
	}

}
