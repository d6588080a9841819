/*
 * Holds per-sign display values as seven int fields plus a list of character strings, with no
 * database mapping; the accessors only copy values in and out. Because it is Serializable and the
 * list is an ArrayList of strings, an instance can be written whole with Java serialization.
 */
package com.mitetia.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Constellation implements Serializable {

	/**
	 *character 性格特点
	 * timeImage 生日时间图片
	 * characterTabImage 性格行星图片
	 */
	private int avatar, timeImage,workFortune, loveFirtune,
            moneyFortune, characterTabImage,zongheFortune;
	private ArrayList<String> character;

	public int getAvatar() {
		return avatar;
	}

	public ArrayList<String> getCharacter() {
		return character;
	}

	public int getCharacterTabImage() {
		return characterTabImage;
	}

	public int getLoveFirtune() {
		return loveFirtune;
	}

	public int getMoneyFortune() {
		return moneyFortune;
	}

	public int getTimeImage() {
		return timeImage;
	}

	public int getWorkFortune() {
		return workFortune;
	}

	public int getZongheFortune() {
		return zongheFortune;
	}


    public void setAvatar(int avatar) {
		this.avatar = avatar;
	}

	/**
	 * The list itself is kept, not a copy, so any later change the caller makes to it shows
	 * through getCharacter.
	 */
	public void setCharacter(ArrayList<String> character) {
		this.character = character;
	}

	public void setCharacterTabImage(int characterTabImage) {
		this.characterTabImage = characterTabImage;
	}

	public void setLoveFirtune(int loveFirtune) {
		this.loveFirtune = loveFirtune;
	}

	public void setMoneyFortune(int moneyFortune) {
		this.moneyFortune = moneyFortune;
	}

	public void setTimeImage(int timeImage) {
		this.timeImage = timeImage;
	}

	public void setWorkFortune(int workFortune) {
		this.workFortune = workFortune;
	}

	public void setZongheFortune(int zongheFortune) {
		this.zongheFortune = zongheFortune;
	}
}
