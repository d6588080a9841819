/*
 * Lets the user toggle twelve labels built from paired name and color resource arrays, starting
 * from the comma-joined "label" extra and showing a counter out of six. Each label is a Hobby
 * whose status marks selection, shown by HobbyTagAdapter, and taps go to
 * SelectLabelItemClickListener. getSelectedLabels rebuilds the comma-joined string in grid order,
 * and the save button returns it under "result" with code 0x1111. Back closes silently when
 * nothing is selected or the string matches the incoming one; otherwise it asks through a dialog.
 */
package com.mitetia.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;
import com.mitetia.adapter.HobbyTagAdapter;
import com.mitetia.base.BaseActivity;
import com.mitetia.entity.Hobby;
import com.mitetia.view.GridViewInScrollView;
import com.mitetia.view.NormalDialog;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**选择标签界面*/
@ContentView(R.layout.activity_select_label)
public class SelectLabelActivity extends BaseActivity{
	@ViewInject(R.id.tv_tittle) private TextView titleView;
	
	@ViewInject(R.id.grid_hobby) private GridViewInScrollView labelGrid;
	@ViewInject(R.id.tv_label_count) TextView countText;
	
	private String[] labelNames, labelColors;
	HobbyTagAdapter labelAdapter;
	
	private String initialLabels, result;
	ArrayList<Hobby> items = new ArrayList<Hobby>();
	/**
	 * Number of labels in the incoming string, shown as count/6; for example, "x,y,z" gives 3.
	 */
	int count = 0;
	
	/**初始化数据*/
	private void initData(){
		initialLabels = getIntent().getStringExtra("label");
		// The "label" extra is expected to be non-null; an empty string is the no-labels case and
		// leaves count at 0.
		if(!"".equals(initialLabels)){
			count = initialLabels.split(",").length;
		}
		countText.setText(count + "/6");
		
		titleView.setText(getResources().getString(R.string.select_label));
		labelNames = getResources().getStringArray(R.array.label_names);
		labelColors = getResources().getStringArray(R.array.label_colors);
		initGrid();
	}
	
	/**初始化网格*/
	private void initGrid(){
		// Exactly 12 items are built, so both resource arrays must hold at least 12 entries.
		for(int i=0;i<12;i++){
			Hobby hob = new Hobby();
			hob.setDescription(labelNames[i]);
			// A label starts selected when its name occurs anywhere within the incoming string.
			if("".equals(initialLabels) || !initialLabels.contains(labelNames[i])){
				hob.setStatus(0);
			}else{
				hob.setStatus(1);
			}
			hob.setSelectedColor(labelColors[i]);
			hob.setUnSelectedColor("#ffffff");
			
			items.add(hob);
		}
		labelAdapter = new HobbyTagAdapter(this, items);
		labelGrid.setAdapter(labelAdapter);
		labelGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		labelGrid.setOnItemClickListener(new SelectLabelItemClickListener(this));
	}
	
	
	private String getSelectedLabels(){
		String labels = "";
		for(int i=0;i<items.size();i++){
			Hobby hob = items.get(i);
			if(hob.getStatus() == 1){
				// A comma goes before every name except the first, so selecting items 2 and 5
				// gives "name2,name5".
				labels = (labels.length()==0? labels+hob.getDescription() : labels+","+hob.getDescription() );
			}
		}
		return labels;
	}
	
	/*--------------弹出退出对话框-------------*/
	NormalDialog exitDialog;
	private void showExitDialog(){
		if(exitDialog == null){
			exitDialog = new NormalDialog(this)
							.builder()
							.setTitle("提示")
							.setMsg("您还有未保存的内容，是否保存再退出")
							.setNegativeButton("保存", new SelectLabelConfirmListener(this))
							.setPositiveButton("不保存",new SelectLabelDismissListener(this));
		}
		exitDialog.show();
	}
	
	final void saveAndFinish(){
		setResult(0x1111, new Intent().putExtra("result",result));
		finish();
		animateForward();
	}
	
	/**不保存直接返回*/
	final void exitWithoutSaving(){
		// Calls the base back handling directly, so the comparison in this class's onBackPressed
		// is skipped.
		super.onBackPressed();
	}
	
	@Event(type = View.OnClickListener.class,value = {R.id.btn_back,R.id.tv_label_save})
	private void onClick(View v){
		switch(v.getId()){
		case R.id.btn_back:
			onBackPressed();
			break;		
		case R.id.tv_label_save:
			result = this.getSelectedLabels();
			saveAndFinish();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// The result is kept in the field, so saveAndFinish sends this string if it is reached
		// from the dialog.
		result = getSelectedLabels();
		// An empty selection closes without a prompt even after deselecting, and equality is on
		// the exact string, so the same labels in another order still prompt.
		if("".equals(result) || result.equals(initialLabels)){
			super.onBackPressed();
		}else{
			showExitDialog();
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化尺寸缩放参数
		ScreenScaler.scaleViewTree(findViewById(R.id.lly_select_label), ScreenScaler.getScaleFactor(this), 0);
		initData();
	}
}
