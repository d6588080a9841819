/*
 * On each wheel selection, copies the entry at that index from weights into weight and the label,
 * so onBackPressed returns the latest choice.
 */
package com.mitetia.activity.user;

import com.mitetia.view.pickerview.OnItemSelectedListener;

class WeightSelectListener implements OnItemSelectedListener{ 
	 final ChooseWeightActivity activity;
	 WeightSelectListener(ChooseWeightActivity chooseWeightActivity) { 
		 this.activity = chooseWeightActivity; 
	 }
	
	 public void onItemSelected(int index) {
		 activity.weight = activity.weights.get(index);
		 activity.weightText.setText(activity.weight);
	 } 
}
