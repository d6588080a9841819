/*
 * Lets the user pick a height on a non-cyclic wheel of 53 entries: a "less" label, 140cm to 190cm,
 * then a "more" label. initData builds this list and positions the wheel on the entry matching the
 * "height" extra. HeightSelectListener then updates height and the label as the wheel moves. Any
 * back action returns the current height string under "result" with code 0x1106.
 */
package com.mitetia.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;
import com.mitetia.base.BaseActivity;
import com.mitetia.view.pickerview.ArrayWheelAdapter;
import com.mitetia.view.pickerview.WheelView;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_choose_height)
public class ChooseHeightActivity extends BaseActivity{
	
	@ViewInject(R.id.btn_back) private ImageView backButton;
	@ViewInject(R.id.tv_tittle) private TextView titleView;
	@ViewInject(R.id.tv_height) TextView heightText;
	@ViewInject(R.id.wheel) private WheelView wheelView;
	
	ArrayList<String> heights;
	/**
	 * Holds the incoming value until the wheel moves, so backing out without scrolling returns the
	 * original string.
	 */
	String height = "";
	/**
	 * Stays -1 when the incoming height matches no entry, and the wheel is then left at its
	 * default position.
	 */
	private int selectedIndex = -1; // 记录当前滚轮的位置
	
	/**初始化数据*/
	private void initData(){
		Intent intent = getIntent();
		titleView.setText(intent.getStringExtra("tittle"));
		height = intent.getStringExtra("height");
		heightText.setText(height);
		String underName = getResources().getString(R.string.less);
		String overName = getResources().getString(R.string.more);
		heights = new ArrayList<String>();
		for(int i=139;i<=191;i++){
			// The index is i-139, so the "less" label maps to 0, "150cm" to 11 and the "more"
			// label to 52.
			if((i==139 && underName.equals(height)) || (i==191 && overName.equals(height)) || (i+"cm").equals(height)){
				selectedIndex = i-139;
			}
			if(i==139){
				heights.add(underName);
			}else if(i==191){
				heights.add(overName);
			}else{
				heights.add(i+"cm");
			}
		}
		/*设置wheelview*/
		wheelView.setCyclic(false);
		wheelView.setAdapter(new ArrayWheelAdapter<String>(heights,heights.size()));
		if(selectedIndex != -1){
			wheelView.setCurrentItem(selectedIndex);
		}
	} 
	
	private void setListeners(){
		wheelView.setOnItemSelectedListener(new HeightSelectListener(this));
		backButton.setOnClickListener(new HeightBackListener(this));
	}

	@Override
	public void onBackPressed() {
		setResult(0x1106, new Intent().putExtra("result", height));
		finish();
		animateForward();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化尺寸缩放参数
		ScreenScaler.scaleViewTree(findViewById(R.id.lly_choose_height), ScreenScaler.getScaleFactor(this), 0);
		initData();
		setListeners();
	}

	
	
}
