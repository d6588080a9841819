/*
 * Handles the dialog's save button: closes the dialog, then returns the current relationship
 * choice and nickname through saveResult.
 */
package com.mitetia.activity.user;

import android.view.View;

class JobSaveListener implements View.OnClickListener {
	 final ChooseJobActivity activity;
	 JobSaveListener(ChooseJobActivity chooseJobActivity) { 
		 this.activity = chooseJobActivity; 
	 }
	
	 public void onClick(View v) {
		 activity.exitDialog.dismiss();
		 activity.saveResult();
	 }
}
