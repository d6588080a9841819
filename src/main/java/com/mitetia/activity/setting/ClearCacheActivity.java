/*
 * Measures the app cache and lets the user clear it, showing progress along the way.
 * calculateCache runs on create. ClearCacheHandler then sets state to 1 when there is cache to
 * clear, or 3 when there is none. clearCache is reachable only in state 1 and ends in state 2.
 * Both steps start the rotation on loadingIcon and run a task on a new Thread. ClearCacheHandler
 * turns the progress messages into view updates.
 */
package com.mitetia.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.base.BaseActivity;
import com.mitetia.util.AppUtils;
import com.mitetia.util.CacheUtils;
import com.mitetia.util.ScreenScaler;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_clear_cache)
public class ClearCacheActivity extends BaseActivity {
	@ViewInject(R.id.newsfeed_title_view) TextView titleView;
	@ViewInject(R.id.cache_loading_icon) ImageView loadingIcon;
	@ViewInject(R.id.cache_done_icon) ImageView doneIcon;
	@ViewInject(R.id.cache_status_text) TextView statusView;
	@ViewInject(R.id.cache_clear_text) TextView actionView;
	String cacheSizeText;
	long cacheSize = 0;
	/**
	 * The value is 0 while measuring, 1 when the cache can be cleared, 2 after clearing, and 3
	 * when there is nothing to clear. It is set only by ClearCacheHandler and read by onClick.
	 */
	int state = 0;
	/**
	 * Created on the main thread as a field, so Handler's no-argument constructor binds it to the
	 * main looper and its messages are handled on the main thread.
	 */
	Handler handler = new ClearCacheHandler(this);

	/**
	 * 计算当前缓存,准备显示给用户
	 */
	private void calculateCache() {
		RotateAnimation operatingAnim = (RotateAnimation) AnimationUtils.loadAnimation(ClearCacheActivity.this, R.anim.rotation);
		loadingIcon.startAnimation(operatingAnim);
		try {
			// Both values are read before the progress thread starts, because the handler shows
			// cacheSizeText and checks cacheSize when progress reaches 100.
			cacheSizeText = CacheUtils.getCacheSizeText(ForeSeeApplication.context);
			cacheSize = CacheUtils.getCacheSize(ForeSeeApplication.context);
			new Thread(new CacheSizeTask(this)).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清除当前的缓存
	 */
	private void clearCache() {
		RotateAnimation operatingAnim = (RotateAnimation) AnimationUtils.loadAnimation(ClearCacheActivity.this, R.anim.rotation);
		loadingIcon.startAnimation(operatingAnim);
		try {
			new Thread(new CacheClearTask(this)).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Event(value = {R.id.cache_clear_text, R.id.newsfeed_back_button},
			type = View.OnClickListener.class)
	private void onClick(View v) {
		switch (v.getId()) {
			case R.id.newsfeed_back_button: {
				super.onBackPressed();
			}
			break;
			case R.id.cache_clear_text: {
				// Only state 1 starts clearing; state 2 shows a toast, and states 0 and 3 do
				// nothing.
				if (state == 1) {
					clearCache();
				} else if (state == 2) {
					AppUtils.showToast("已为您清理至最佳状态");
				} else if (state == 3) {
				}
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenScaler.scaleViewTree(this.findViewById(R.id.cache_panel), ScreenScaler.getScaleFactor(this), 0);
		titleView.setText("清理缓存");
		calculateCache();
	}
}
