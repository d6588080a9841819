/*
 * Handles the server reply to a sent wish. When the JSON body has result "ok", it stores the wish
 * as a MyMsgBean in the local database. It then has the handler play the success animation.
 */
package com.mitetia.fragment.nearby;

import android.util.Log;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.base.StringCacheCallback;
import com.mitetia.entity.MyMsgBean;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * 许愿发送成功后保存到本地数据库并播放成功动画
 */
class WishSaveCallback extends StringCacheCallback {

	final WishFragment fragment;
	/**
	 * The text that was sent, kept because the reply carries only the id.
	 */
	final String content;

	WishSaveCallback(WishFragment fragment, String content) {
		this.fragment = fragment;
		this.content = content;
	}

	@Override
	public void onSuccess(String result) {
		
		Log.i("=======", result);
		try {
			JSONObject resultObject = new JSONObject(result);
			// A reply without "ok", or one that is not JSON, saves nothing and schedules no
			// animation.
			if("ok".equals(resultObject.optString("result"))){
				MyMsgBean msgBean = new MyMsgBean();
				msgBean.setContent(this.content);
				msgBean.setCreateTime(AppUtils.formatDateTime(System.currentTimeMillis()));
				// optInt gives 0 when "wid" is missing or not a number.
				msgBean.setWid(resultObject.optInt("wid"));
				Log.i("==========wid","wid"+resultObject.optString("wid"));
				msgBean.setAuid(AppConstants.userId);
				try {
					ForeSeeApplication.db.save(msgBean);
				} catch (DbException e) {
					e.printStackTrace();
				}
				// Reached even when the database save threw, because that exception is caught
				// above.
				fragment.handler.sendEmptyMessageDelayed(0, 500);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		
	}

}
