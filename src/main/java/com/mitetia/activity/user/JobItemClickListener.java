/*
 * Keeps ChooseJobActivity's grid to a single choice. A click clears every Hobby status, marks the
 * clicked one and records its position in selectedId. In job mode, the text is written at once to
 * the "job" preference. In relationship mode, it is only kept in consName until saveResult. The
 * adapter is then told to redraw.
 */
package com.mitetia.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.mitetia.util.AppUtils;
import com.mitetia.entity.Hobby;

class JobItemClickListener implements AdapterView.OnItemClickListener {
	 final ChooseJobActivity activity;
	 JobItemClickListener(ChooseJobActivity chooseJobActivity) { 
	  	this.activity = chooseJobActivity; 
	 }
	 
	 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 activity.selectedId = position;
		 for(Hobby hobby : activity.hobbies){/*清空其他所有的状态*/
			 hobby.setStatus(0);
		 }
		 Hobby hobby = activity.hobbies.get(position);
		 hobby.setStatus(1);
		 if(activity.showType == ChooseJobActivity.TYPE_JOB){
			 AppUtils.putPreference(activity, "job", hobby.getDescription());
		 }else if(activity.showType == ChooseJobActivity.TYPE_CONNECT){
			 activity.consName = hobby.getDescription();
		 }
		 activity.hobbyAdapter.notifyDataSetChanged();
	 } 
}
