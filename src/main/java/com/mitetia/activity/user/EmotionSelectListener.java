/*
 * Receives the whole set of selected tag positions on each change and stores them in two places.
 * The tag texts, joined, go into the "emotions" preference. The positions go into the application
 * cache, which ChooseEmotionActivity reads back to restore the selection.
 */
package com.mitetia.activity.user;

import com.mitetia.util.AppUtils;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.view.tagflowlayout.TagFlowLayout.OnSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class EmotionSelectListener implements OnSelectListener {
	 final ChooseEmotionActivity activity;
	 final List emotions;
	 
	 EmotionSelectListener(ChooseEmotionActivity chooseEmotionActivity, List emotions) { 
		 this.activity = chooseEmotionActivity;
		 this.emotions = emotions;
	 } 
	  
	 @Override 
	 public void onSelected(Set<Integer> selectPosSet) {
	    /*情感标签*/
	    StringBuffer sb = new StringBuffer(); 
	    // Each text is followed by one space, so two selected tags give both texts with a trailing
	    // space; their order follows the set's iteration.
	    for (int position : selectPosSet) { 
	       sb.append((String) emotions.get(position) + " "); 
	    }
	    List<Integer> preCheckedList = new ArrayList<Integer>(selectPosSet); 
	    AppUtils.putPreference(activity,"emotions", sb.toString());
	  	ForeSeeApplication.cache.put("emotions_choices", preCheckedList); 
	}
}
