/*
 * Stores one album entry's image string, bitmap, album id and isAdd flag, which stays false until
 * setIsAdd changes it. The accessors only read and write the fields, with no checks.
 */
package com.mitetia.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AlbumModel implements Serializable{
	private String img;
	private Bitmap bitmap;
	private int albumid;
	private boolean isAdd = false;
	
	public int getAlbumid() {
		return albumid;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public String getImg() {
		return img;
	}
	
	public boolean getIsAdd(){
		return isAdd;
	}
	
	public void setAlbumid(int albumid) {
		this.albumid = albumid;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public void setImg(String img) {
		this.img = img;
	}
	
	public void setIsAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}
}
