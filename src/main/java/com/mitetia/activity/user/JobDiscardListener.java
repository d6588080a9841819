/*
 * Handles the dialog's discard button: closes the dialog, then calls exitWithoutSaving, which
 * skips the change check in ChooseJobActivity.onBackPressed.
 */
package com.mitetia.activity.user;

import android.view.View;

class JobDiscardListener implements View.OnClickListener {
	 final ChooseJobActivity activity;
	 JobDiscardListener(ChooseJobActivity chooseJobActivity) { 
		 this.activity = chooseJobActivity; 
	 }
	
	 public void onClick(View v) {
		 activity.exitDialog.dismiss();
		 activity.exitWithoutSaving(); 
	 }
}
