/*
 * Routes the title bar back button to ChooseHeightActivity.onBackPressed, so it returns the
 * current height exactly like the system back key.
 */
package com.mitetia.activity.user;

import android.view.View;

class HeightBackListener implements View.OnClickListener {
	 final ChooseHeightActivity activity;
	 HeightBackListener(ChooseHeightActivity chooseHeightActivity) { 
	  	this.activity = chooseHeightActivity; 
	 } 
	 public void onClick(View v) {
		 activity.onBackPressed();
	 } 
}
