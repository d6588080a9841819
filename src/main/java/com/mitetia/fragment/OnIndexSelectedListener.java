package com.mitetia.fragment;

public interface OnIndexSelectedListener {

	public void onIndexSelected(int index);

}
