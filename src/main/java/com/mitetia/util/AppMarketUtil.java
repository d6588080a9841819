/*
 * Finds app-store apps on the device and opens an app's detail page in a store. getMarketApps asks
 * the package manager for activities in the app-market category and keeps only those whose package
 * appears in AppConstants.marketPackages. filterInstalled can then narrow any list to packages
 * actually installed, and openMarket sends a market details intent, optionally pinned to one
 * store.
 */
package com.mitetia.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.PInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 渠道管理
 */
public class AppMarketUtil {

	/**
	 * 获取所有已知的应用商城
	 */
	public static ArrayList<PInfo> getMarketApps(Context context) {
		// A null context yields an empty list instead of an exception.
		ArrayList<PInfo> marketList = new ArrayList<PInfo>();
		if (context == null) {
			return marketList;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_APP_MARKET);
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> allMarketInstallApks = pm.queryIntentActivities(intent, 0);

		if (allMarketInstallApks == null || allMarketInstallApks.size() == 0) {
			return marketList;
		}

		int size = allMarketInstallApks.size();

		for (int i = 0; i < size; i++) {
			PInfo app = new PInfo();
			// If reading a resolved activity fails, the partly filled PInfo is still checked below
			// and is dropped unless its package name is listed.
			try {
				ActivityInfo activityInfo = allMarketInstallApks.get(i).activityInfo;
				app.setPackageName(activityInfo.packageName);
				app.setIcon(activityInfo.loadIcon(pm));
				app.setAppName(activityInfo.loadLabel(pm).toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (Arrays.asList(AppConstants.marketPackages).contains(app.getPackageName())) {
				marketList.add(app);
			}
		}
		return marketList;
	}

	/**
	 * 过滤得到已经安装的应用商城
	 */
	public static ArrayList<PInfo> filterInstalled(Context ctx, ArrayList<PInfo> list) {
		ArrayList<PInfo> resultList = new ArrayList<PInfo>();
		if (ctx == null || list == null || list.size() == 0) {
			return resultList;
		}
		String packageName = "";
		PackageManager pm = ctx.getPackageManager();
		List<PackageInfo> packageList = pm.getInstalledPackages(0);
		int size = packageList.size();
		// The result keeps the order of the input list, and the break below adds each entry at
		// most once. Each entry is compared against every installed package, so the cost grows
		// with both list sizes.
		for (int i = 0, len = list.size(); i < len; i++) {
			for (int index = 0; index < size; index++) {
				PInfo packageInfo = list.get(i);
				try {
					packageName = packageList.get(index).applicationInfo.packageName;
				} catch (Exception e) {
					e.printStackTrace();
					packageName = "";
				}
				if (!TextUtils.isEmpty(packageName) && packageName.equals(packageInfo.getPackageName())) {
					resultList.add(packageInfo);
					break;
				}
			}
		}
		return resultList;
	}
	
	/**
	 * 在应用商城中打开指定应用的详情页
	 */
	public static void openMarket(String packageName, String marketPackage){
		try {
			if (!TextUtils.isEmpty(packageName)) {
				Uri uri = Uri.parse("market://details?id=" + packageName);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				if (!TextUtils.isEmpty(marketPackage)) {
					intent.setPackage(marketPackage);
				}
				// NEW_TASK is required because the activity is started from the application
				// context rather than an activity; any failure, such as no store handling the
				// intent, is only logged.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ForeSeeApplication.context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
