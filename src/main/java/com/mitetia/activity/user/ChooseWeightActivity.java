/*
 * Lets the user pick a weight on a non-cyclic wheel of 103 entries: the "kg_less" label, 30kg to
 * 130kg, then the "kg_more" label. initData builds this list and positions the wheel on the entry
 * matching the "weight" extra. WeightSelectListener then updates weight and the label as the wheel
 * moves. Any back action, including the title button through ChooseWeightBackListener, returns the
 * current weight string under "result" with code 0x1107.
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

@ContentView(R.layout.activity_choose_weight)
public class ChooseWeightActivity extends BaseActivity {
	
	@ViewInject(R.id.btn_back) private ImageView backButton;
	@ViewInject(R.id.tv_tittle) private TextView titleView;
	@ViewInject(R.id.tv_weight) TextView weightText;
	@ViewInject(R.id.wheel_weight) private WheelView wheelView;
	
	/**
	 * Starts as the "weight" extra and is overwritten by WeightSelectListener; it is returned
	 * unchanged if the wheel never moves.
	 */
	String weight;
	ArrayList<String> weights;
	/**
	 * Stays -1 when the incoming weight matches no entry, and the wheel is then left at its
	 * default position.
	 */
	private int selectedIndex = -1; // 记录当前滚轮的位置
	
	/**初始化数据*/
	private void initData(){
		Intent intent = getIntent();
		titleView.setText(intent.getStringExtra("tittle"));
		weight = intent.getStringExtra("weight");
		weightText.setText(weight);
		String underName =  getResources().getString(R.string.kg_less);
		String overName =   getResources().getString(R.string.kg_more);
		weights = new ArrayList<String>();
		for(int i=29; i<= 131; i++){
			// The index is i-29, so the "kg_less" label maps to 0, "60kg" to 31 and the "kg_more"
			// label to 102.
			if((i==29 && underName.equals(weight)) || (i==131 && overName.equals(weight)) || (i+"kg").equals(weight)){
				selectedIndex = i-29;
			}
			if(i==29){
				weights.add(getResources().getString(R.string.kg_less));
			}else if(i==131){
				weights.add(getResources().getString(R.string.kg_more));
			}else{
				weights.add(i+"kg");
			}
		}
		/*设置wheelview*/
		wheelView.setCyclic(false);
		wheelView.setAdapter(new ArrayWheelAdapter<String>(weights,weights.size()));
		if(selectedIndex != -1){
			wheelView.setCurrentItem(selectedIndex);
		}
	} 
	
	private void setListeners(){
		wheelView.setOnItemSelectedListener(new WeightSelectListener(this));
		backButton.setOnClickListener(new ChooseWeightBackListener(this));
	}

	@Override
	public void onBackPressed() {
		setResult(0x1107, new Intent().putExtra("result", weight));
		finish();
		animateForward();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化尺寸缩放参数
		ScreenScaler.scaleViewTree(findViewById(R.id.lly_choose_weight), ScreenScaler.getScaleFactor(this), 0);
		initData();
		setListeners();
	}
	
	
}
