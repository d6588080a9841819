/*
 * Routes the title bar back button to ChooseEmotionActivity.onBackPressed, so it returns the same
 * 0x1105 result as the system back key.
 */
package com.mitetia.activity.user;

import android.view.View;

class EmotionBackListener implements View.OnClickListener {
	 final ChooseEmotionActivity activity;
	 EmotionBackListener(ChooseEmotionActivity chooseEmotionActivity) { 
		 this.activity = chooseEmotionActivity; 
	 }
	
	 public void onClick(View v) {
		 activity.onBackPressed();
	 } 
}
