/*
 * On each wheel selection, copies the entry at that index from the activity's heights list into
 * height and the label, so onBackPressed returns the latest choice.
 */
package com.mitetia.activity.user;

import com.mitetia.view.pickerview.OnItemSelectedListener;

/**
 * 调整身高滚轮移动监听类
 */
class HeightSelectListener implements OnItemSelectedListener {
	 final ChooseHeightActivity activity;
	 HeightSelectListener(ChooseHeightActivity chooseHeightActivity) { 
		 this.activity = chooseHeightActivity; 
	 }
	 
	 public void onItemSelected(int index) {
		 activity.height = activity.heights.get(index);
		 activity.heightText.setText(activity.height);
	}
}
