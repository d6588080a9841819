/*
 * Carries the settings for moving one view along a circle: the views involved, the center, the
 * radius, the period, the start angle and the direction. It holds values only; nothing here
 * validates them or starts any motion.
 */
package com.mitetia.entity;

import android.graphics.Point;
import android.view.View;

/**
 * Fields are package-private, so classes in com.mitetia.entity can read and write them without the
 * accessors.
 */
public class RevolutionModle {

	/**
	 * 外圈层view
	 */
	View content;

	/**
	 * 文字view
	 */
	View tex;

	/**
	 * 文字圆心坐标
	 */
	Point point_center;

	/**
	 * 圆周运动周期
	 */
	long cycle_time;

	/**
	 * 圆周运动的起始角度
	 */
	float startDegree;

	/**
	 * 圆周运动方式--顺时针逆时针
	 */
	boolean is_anti;

	/**
	 * 圆周半径
	 */
	int radius;

	public View getContent() {
		return content;
	}
	public long getCycle_time() {
		return cycle_time;
	}
	/**
	 * Returns the stored Point itself, not a copy, so changing its x or y changes this model's
	 * center too.
	 */
	public Point getPoint_center() {
		return point_center;
	}
	public int getRadius() {
		return radius;
	}
	public float getStartDegree() {
		return startDegree;
	}
	public View getTex() {
		return tex;
	}
	public boolean isIs_anti() {
		return is_anti;
	}
	public void setContent(View content) {
		this.content = content;
	}
	public void setCycle_time(long cycle_time) {
		this.cycle_time = cycle_time;
	}
	public void setIs_anti(boolean is_anti) {
		this.is_anti = is_anti;
	}
	/**
	 * Keeps the caller's Point, so later edits to it by the caller show up here.
	 */
	public void setPoint_center(Point point_center) {
		this.point_center = point_center;
	}
	public void setRadius(int radius) {
		this.radius = radius;
	}
	public void setStartDegree(float startDegree) {
		this.startDegree = startDegree;
	}
	public void setTex(View tex) {
		this.tex = tex;
	}

}
