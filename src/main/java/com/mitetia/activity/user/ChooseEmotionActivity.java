/*
 * Shows the emotion strings from a resource array as selectable tags and restores the earlier
 * selection from the application cache key "emotions_choices". EmotionTagAdapter builds each tag
 * view. EmotionSelectListener writes every change back to preferences and to that same cache key,
 * so both sides share the list of chosen positions. Back, from the hardware key or the title
 * button via EmotionBackListener, ends with result code 0x1105 and no extras.
 */
package com.mitetia.activity.user;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.base.BaseActivity;
import com.mitetia.view.tagflowlayout.TagAdapter;
import com.mitetia.view.tagflowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_choose_emotion)
public class ChooseEmotionActivity extends BaseActivity {

	@ViewInject(R.id.btn_back) private ImageView backButton;
	@ViewInject(R.id.tv_tittle) private TextView titleView;
	
	@ViewInject(R.id.flow_grid) TagFlowLayout tagLayout;
	private String emotion;
	private TagAdapter adapter;
	
	
	private void initViews(){
		titleView.setText(R.string.emotion);
		emotion = getIntent().getStringExtra("emotion");
		backButton.setOnClickListener(new EmotionBackListener(this));
		setupTagFlow();
	}
	
	@SuppressWarnings("unchecked")
	@TargetApi(16)
	private void setupTagFlow(){
		// One list instance backs both the adapter and the select listener, so positions reported
		// by the layout index straight into it.
		final List emotions = Arrays.asList(getResources().getStringArray(R.array.emotion_texts));
		adapter = new EmotionTagAdapter(this, emotions);
		tagLayout.setAdapter(adapter);
		tagLayout.setOnSelectListener(new EmotionSelectListener(this, emotions));
		
		// Any exception while reading or applying the cached positions is caught and printed, and
		// the tags are left as the adapter drew them.
		try {
			List<Integer> preCheckedList =  (List<Integer>) ForeSeeApplication.cache.get("emotions_choices");
			Set<Integer> set = new HashSet<>(preCheckedList);
			if(preCheckedList!=null){
				for(int i=0;i<preCheckedList.size();i++){
					adapter.setSelectedList(set);// 选中前面已选的项
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void onBackPressed() {
		// Selections are already persisted by EmotionSelectListener, so the result carries only
		// the code.
		setResult(0x1105);
		finish();
		overridePendingTransition(R.anim.activity_foward_in, R.anim.activity_foward_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化尺寸缩放参数
		ScreenScaler.scaleViewTree(findViewById(R.id.lly_choose_emotion), ScreenScaler.getScaleFactor(this), 0);
		emotion = getIntent().getStringExtra("emotion");
		initViews();
	}

	
	
}
