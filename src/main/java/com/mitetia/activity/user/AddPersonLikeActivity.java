/*
 * Edits one text value passed in by the previous screen: either a free-text content field with a
 * live counter, or a single-line nickname field when the title matches the literal tested in
 * loadIntentData. onCreate scales the layout, loads the extras and only then attaches
 * WordCountWatcher. Back navigation compares the trimmed content with the original. If they
 * differ, it shows a dialog whose buttons reach saveAndFinish or exitWithoutSaving through
 * SaveClickListener and DiscardClickListener. Saving returns the trimmed text under "result" with
 * result code 0x1110.
 */
package com.mitetia.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;
import com.mitetia.base.BaseActivity;
import com.mitetia.view.NormalDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_add_person_like)
public class AddPersonLikeActivity extends BaseActivity{
	
	@ViewInject(R.id.tv_tittle)
	TextView titleView;
	@ViewInject(R.id.edt_content)
	EditText contentEdit;
	
	@ViewInject(R.id.tv_wordcount)
	TextView countText;
	@ViewInject(R.id.rl_add_person_content_no_nick)
	RelativeLayout nonNickLayout;
	@ViewInject(R.id.edt_nickname)
	EditText nickEdit;
	
	/**
	 * True only when the nickname editor is shown; saveAndFinish then reads nickEdit instead of
	 * contentEdit.
	 */
	private boolean nickMode = false;
	
	private String result, title;
	/**
	 * Baseline for the change check in onBackPressed, replaced by the "content" extra in
	 * loadIntentData.
	 */
	private String originalContent = "";
	
	
	/**加载上个页面传递的数据*/
	private void loadIntentData(){
		title = getIntent().getStringExtra("tittle");
		titleView.setText(title);
		// The "content" extra is expected here, since its length feeds the counter and places the
		// cursor at the end of the text.
		originalContent = getIntent().getStringExtra("content");
		countText.setText(originalContent.length()+"/50");
		contentEdit.setText(originalContent);
		contentEdit.setSelection(originalContent.length());
		if("昵称".equals(title)){
			nickEdit.setVisibility(View.VISIBLE);
			nonNickLayout.setVisibility(View.GONE);
			nickMode = true;
		}else{
			nickEdit.setVisibility(View.GONE);
			nonNickLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void addWatcher(){
		contentEdit.addTextChangedListener(new WordCountWatcher(this));
	}
	
	
	/*--------------弹出退出对话框-------------*/
	NormalDialog exitDialog;
	private void showExitDialog(){
		if(exitDialog == null){
		}
		exitDialog = new NormalDialog(this).builder()
				.setTitle("提示")
				.setMsg("是否保留本次修改")
				.setNegativeButton("保留", new SaveClickListener(this))
				.setPositiveButton("放弃", new DiscardClickListener(this));
		exitDialog.show();
	}
	
	final void saveAndFinish(){
		if(nickMode){
			result = nickEdit.getText().toString().trim();
		}else{
			result = contentEdit.getText().toString().trim();
		}
		setResult(0x1110, new Intent().putExtra("result", result));
		finish();
		overridePendingTransition(R.anim.activity_foward_in, R.anim.activity_foward_out);
	}
	
	/**不保存直接返回*/
	final void exitWithoutSaving(){
		// Calls the base back handling directly, so this class's onBackPressed override and its
		// unsaved-changes check are skipped.
		super.onBackPressed();
	}
	
	@Event(type = View.OnClickListener.class,value = {R.id.btn_back,R.id.tv_save})
	private void onClick(View v){
		switch(v.getId()){
		case R.id.btn_back:
			onBackPressed();
			break;		
		case R.id.tv_save:
			saveAndFinish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Only contentEdit is compared, and after trimming; for example, original "abc" against an
		// edit of "abc " counts as unchanged and closes without a prompt.
		if(!(originalContent.equals(contentEdit.getText().toString().trim()))){
			showExitDialog();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化尺寸缩放参数
		ScreenScaler.scaleViewTree(findViewById(R.id.lly_all), ScreenScaler.getScaleFactor(this), 0);
		// The text is loaded before the watcher is attached, so an original text of exactly 50
		// characters does not raise the limit toast on opening.
		loadIntentData();
		addWatcher();
	}

}
