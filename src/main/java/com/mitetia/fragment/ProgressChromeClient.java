package com.mitetia.fragment;

import android.app.Activity;
import android.view.View;

import com.mitetia.view.X5WebView.X5WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

class ProgressChromeClient extends X5WebChromeClient {

    final WebViewFragment webFragment;

    ProgressChromeClient(WebViewFragment fragment, Activity activity) {
        super(activity);
        this.webFragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView webview, String title) {

    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

        quotaUpdater.updateQuota(spaceNeeded * 2);

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        webFragment.mPageLoadingProgressBar.setProgress(newProgress);
        if (webFragment.mPageLoadingProgressBar != null && newProgress != 100) {
            webFragment.mPageLoadingProgressBar.setVisibility(View.VISIBLE);
        } else if (webFragment.mPageLoadingProgressBar != null) {
            webFragment.mPageLoadingProgressBar.setVisibility(View.GONE);
        }
    }
}
