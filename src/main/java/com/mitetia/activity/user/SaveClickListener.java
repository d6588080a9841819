/*
 * Handles the dialog's save button in AddPersonLikeActivity: closes the dialog, then returns the
 * trimmed text through saveAndFinish.
 */
package com.mitetia.activity.user;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	 final AddPersonLikeActivity activity;
	 SaveClickListener(AddPersonLikeActivity addPersonLikeActivity) { 
		 this.activity = addPersonLikeActivity; 
	 }
	
	 public void onClick(View v) {
		 activity.exitDialog.dismiss();
		 activity.saveAndFinish();
	 }
}
