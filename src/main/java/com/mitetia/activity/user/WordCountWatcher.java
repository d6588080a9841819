/*
 * Keeps AddPersonLikeActivity's counter in step with the content field after every edit, showing
 * the length out of 50. It raises a short toast when the length is exactly 50; the other two
 * callbacks do nothing.
 */
package com.mitetia.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class WordCountWatcher implements TextWatcher { 
	 final AddPersonLikeActivity activity;
	 
	 WordCountWatcher(AddPersonLikeActivity addPersonLikeActivity) { 
		 
	   this.activity = addPersonLikeActivity; 
	 } 
	 public void afterTextChanged(Editable s) {
	   int num = s.length(); 
	   activity.countText.setText(num + "/50"); 
	   // Only exact equality with 50 triggers the toast; no length limit is applied in this class.
	   if (num == 50) {
	     Toast.makeText(activity, "亲，最多只能输入50字哟~", Toast.LENGTH_SHORT).show(); 
	   } 
	 } 
	 public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	 }
	 public void onTextChanged(CharSequence s, int start, int before, int count) {
	 } 
}
