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
	 
	 /**
	  * Single choice: every status is cleared before the tapped one is set. Job mode saves a
	  * preference at once, while connect mode only records the name until saveResult.
	  */
	 public void onItemClick(AdapterView<?> p, View v, int i, long l) {
		 activity.selectedId = i;
		 for(Hobby h : activity.hobbies){/*清空其他所有的状态*/
			 h.setStatus(0);
		 }
		 Hobby h = activity.hobbies.get(i);
		 h.setStatus(1);
		 if(activity.showType == ChooseJobActivity.TYPE_JOB){
			 AppUtils.putPreference(activity, "job", h.getDescription());
		 }else if(activity.showType == ChooseJobActivity.TYPE_CONNECT){
			 activity.consName = h.getDescription();
		 }
		 activity.hobbyAdapter.notifyDataSetChanged();
	 } 
}
