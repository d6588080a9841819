/*
 * Handles the dialog's discard button: closes the dialog, then leaves through exitWithoutSaving,
 * so the change check is not run again.
 */
package com.mitetia.activity.user;

import android.view.View;

class DiscardClickListener implements View.OnClickListener {
	 final AddPersonLikeActivity activity;
	 DiscardClickListener(AddPersonLikeActivity addPersonLikeActivity) { 
		 this.activity = addPersonLikeActivity; 
	 }
	
	 public void onClick(View v) {
		 activity.exitDialog.dismiss();
		 activity.exitWithoutSaving(); 
	 }
}
