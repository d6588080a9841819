/*
 * Holds one hobby entry: an int status, a description, and two colour strings for the selected and
 * unselected states. The colours stay as text exactly as set, nothing here parses them, and the
 * class has no database mapping.
 */
package com.mitetia.entity;

import java.io.Serializable;

public class Hobby implements Serializable{

	private int status;
	private String description;
	private String selectedColor;
	private String unSelectedColor;

	public String getDescription() {
		return description;
	}

	public String getSelectedColor() {
		return selectedColor;
	}

	public int getStatus() {
		return status;
	}

	public String getUnSelectedColor() {
		return unSelectedColor;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSelectedColor(String selectedColor) {
		this.selectedColor = selectedColor;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUnSelectedColor(String unSelectedColor) {
		this.unSelectedColor = unSelectedColor;
	}

}
