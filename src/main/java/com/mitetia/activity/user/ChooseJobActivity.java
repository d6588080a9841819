/*
 * Shows a single-choice grid in one of two modes chosen by the "SHOW_TYPE" extra. Job mode is
 * preselected by matching the "job" extra text. Relationship mode is preselected by the "connid"
 * index and adds an editable nickname and a save button. Each option becomes a Hobby whose status,
 * 1 or 0, drives HobbyBackgroundAdapter, while JobItemClickListener keeps one status at 1 and
 * records the choice. In relationship mode, back checks for changes and may show a dialog whose
 * buttons reach saveResult or exitWithoutSaving through JobSaveListener and JobDiscardListener.
 */
package com.mitetia.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;
import com.mitetia.adapter.HobbyBackgroundAdapter;
import com.mitetia.base.BaseActivity;
import com.mitetia.entity.Hobby;
import com.mitetia.view.NormalDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择职业/关系界面
 */
@ContentView(R.layout.activity_choose_job)
public class ChooseJobActivity extends BaseActivity implements View.OnClickListener {
	
	public static int TYPE_JOB = 0x1001;// 职业
	public static int TYPE_CONNECT = 0x1002; //关系
	/**
	 * With this type, or any type other than job or relationship, initViews loads no options, so
	 * the grid is empty.
	 */
	public static int TYPE_THIRD = 0x1003;
	
	@ViewInject(R.id.btn_back) private ImageView backButton;
	@ViewInject(R.id.tv_tittle) private TextView titleView;
	
	@ViewInject(R.id.grid_hobby) private GridView hobbyGrid;
	@ViewInject(R.id.tv_rtn) private TextView saveButton;
	HobbyBackgroundAdapter hobbyAdapter ;
	/*---用于设置关系昵称---*/
	@ViewInject(R.id.rl_choose_job_nick) private RelativeLayout nickLayout;
	@ViewInject(R.id.edt_choose_job_nick) private EditText nickEdit;
	@ViewInject(R.id.btn_clear_nick) private ImageView clearButton;
	/*----------------------*/
	
	private List<String> options = new ArrayList<String>();
	List<Hobby> hobbies = new ArrayList<Hobby>();
	int showType = TYPE_JOB;
	/**
	 * In relationship mode this starts from the "connid" extra and is then updated by
	 * JobItemClickListener; saveResult sends it back as "conid".
	 */
	int selectedId = -1; // 记录选择项目的id, 0 表示第一个
	private String jobValue = "";
	String consName = ""; // 关系名称
	private String originalNick = "";// 原始昵称
	
	/**初始化视图*/
	private void initViews(){
		
		if(showType == TYPE_JOB){
			titleView.setText(R.string.job);
			// 初始化选择项
			options =  Arrays.asList(getResources().getStringArray(R.array.job_options));
			
		}else if(showType == TYPE_CONNECT){
			titleView.setText(R.string.connect);
			// 初始化选择项
			options =  Arrays.asList(getResources().getStringArray(R.array.connect_options));
			// 设置昵称编辑区域可见
			nickLayout.setVisibility(View.VISIBLE);
			originalNick = getIntent().getStringExtra("nick");
			nickEdit.setText(originalNick);
			// The "nick" extra is expected here, since its length places the cursor at the end of
			// the nickname.
			nickEdit.setSelection(originalNick.length());
			saveButton.setVisibility(View.VISIBLE);
			saveButton.setText(getResources().getString(R.string.save));
		}
		
		
		// 设置选择框状态
		for(int i=0; i<options.size(); i++){
			Hobby hobby = new Hobby();
			hobby.setDescription(options.get(i));
			// Relationship mode preselects by position and job mode by equal text; with an empty
			// or missing jobValue, no job item is marked.
			if(   ( showType == TYPE_CONNECT && i==selectedId ) || 
				  ( showType == TYPE_JOB && !TextUtils.isEmpty(jobValue) && hobby.getDescription().equals(jobValue) )
			 ){
				hobby.setStatus(1);
			}else{
				hobby.setStatus(0);
			}
			hobby.setUnSelectedColor("#999999");
			hobby.setSelectedColor("#fe86a7");
			hobbies.add(hobby);
		}
		// A transparent selector leaves the adapter's status colors as the only sign of the
		// choice.
		hobbyGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		hobbyAdapter = new HobbyBackgroundAdapter(this, hobbies);
		hobbyGrid.setAdapter(hobbyAdapter);
	}
	
	private void setListeners(){
		hobbyGrid.setOnItemClickListener(new JobItemClickListener(this));
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}
	
	final void saveResult(){
		// The launching Intent is reused as the result, so its original extras travel back
		// together with the three added here.
		Intent intent = getIntent();
		intent.putExtra("conid", selectedId);
		intent.putExtra("consName", consName);
		intent.putExtra("nick", nickEdit.getText().toString().trim());
		setResult(0x1100, intent);
		finish();
		animateForward();
	}
	
	/**不保存直接返回*/
	final void exitWithoutSaving(){
		super.onBackPressed();
	}
	
	
	/*--------------弹出退出对话框-------------*/
	NormalDialog exitDialog;
	private void showExitDialog(){
		if(exitDialog == null){
			exitDialog = new NormalDialog(this)
							.builder()
							.setTitle("提示")
							.setMsg("您还有未保存的内容，是否保存再退出")
							.setNegativeButton("保存", new JobSaveListener(this))
							.setPositiveButton("不保存", new JobDiscardListener(this));
		}
		exitDialog.show();
	}

	@Override
	public void onBackPressed() {
		if(showType == TYPE_CONNECT){
			// A change means the trimmed nickname differs from the original, or selectedId differs
			// from the "connid" value. Without a change, the screen closes with no result set.
			if( !(originalNick.equals(nickEdit.getText().toString().trim())) ||
				selectedId != getIntent().getIntExtra("connid",-1)
			){
				showExitDialog();
			}else{
				finish();
				animateForward();
			}
		}else if(showType == TYPE_JOB){
			// Job mode returns the launching Intent unchanged; the chosen job was already written
			// to preferences by JobItemClickListener.
			setResult(0x1108, getIntent());
			finish();
			animateForward();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back: 
			onBackPressed();
			break;
		case R.id.tv_rtn:
			saveResult();
			break;
		case R.id.btn_clear_nick:
			nickEdit.setText("");
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化尺寸缩放参数
		ScreenScaler.scaleViewTree(findViewById(R.id.lly_choose_job), ScreenScaler.getScaleFactor(this), 0);
		
		// showType must be read before initViews and setListeners, which both depend on it.
		showType = getIntent().getIntExtra("SHOW_TYPE", TYPE_JOB);
		if(showType == TYPE_CONNECT){
			selectedId = getIntent().getIntExtra("connid",-1);
		}else if(showType == TYPE_JOB){
			jobValue = getIntent().getStringExtra("job");
		}
		initViews();
		setListeners();
	}

	

	
	

	
	
}
