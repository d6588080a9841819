/*
 * Builds one TextView per emotion string for the tag layout, inflating item_text against the
 * activity's tagLayout without attaching it. It scales each view's text by the same screen factor
 * used for the rest of the screen.
 */
package com.mitetia.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;
import com.mitetia.view.tagflowlayout.FlowLayout;
import com.mitetia.view.tagflowlayout.TagAdapter;

import java.util.List;

class EmotionTagAdapter extends TagAdapter<String> {
	 final ChooseEmotionActivity activity;
	 EmotionTagAdapter(ChooseEmotionActivity chooseEmotionActivity, List<String> datas) { 
		 super(datas);
	  	 this.activity = chooseEmotionActivity; 
	 } 
	@Override 
	public View getView(FlowLayout parent, int position, String emotion) {
	    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_text, activity.tagLayout, false); 
	    tv.setText(emotion);
	     //初始化尺寸缩放参数
	     ScreenScaler.scaleText(tv, ScreenScaler.getScaleFactor(activity));/*按比例缩放字体*/
	    return tv;
	}
}
