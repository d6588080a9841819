/*
 * Chrome client for the browser activity's X5 web view. It mirrors page-load progress onto the
 * activity's progress bar and doubles the app-cache quota on request. In ONE_PAGE mode it also
 * copies each received page title into the title view and the pageTitle field.
 */
package com.mitetia.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mitetia.view.X5WebView.X5WebChromeClient;
import com.tencent.smtt.sdk.WebStorage.QuotaUpdater;
import com.tencent.smtt.sdk.WebView;

class BrowserChromeClient extends X5WebChromeClient {
    final BrowserActivity activity;

    BrowserChromeClient(BrowserActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        activity.progressBar.setProgress(progress);
        // The bar stays visible while progress is below 100 and is hidden once it reaches 100.
        if (activity.progressBar != null && progress != 100) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    // 设置应用缓存的大小
    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, QuotaUpdater quotaUpdater) {
        // Grants twice the requested size, e.g. a request for 5 MB sets a 10 MB quota.
        quotaUpdater.updateQuota(requiredStorage * 2);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // Titles are applied only when showModel is exactly ONE_PAGE. In any other mode, including
        // empty, the page title is ignored; a title that isPhoneNumber accepts is replaced by a
        // fixed title string.
        if (TextUtils.isEmpty(activity.showModel) || !activity.showModel.equals("ONE_PAGE")) {
            return;
        }
        if (activity.isPhoneNumber(title)) {
            title = "动态详情";
        }
        activity.titleView.setText(title);
        activity.pageTitle = title;
    }
}
