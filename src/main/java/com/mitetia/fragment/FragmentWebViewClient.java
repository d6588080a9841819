package com.mitetia.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.mitetia.activity.BrowserActivity;
import com.mitetia.util.AppUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class FragmentWebViewClient extends WebViewClient {

    final WebViewFragment webFragment;

    FragmentWebViewClient(WebViewFragment fragment) {
        super();
        this.webFragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.e("TAG", "shouldOverrideUrlLoading: " + "拦截URL=" + url);
        Intent intent = new Intent(webFragment.getActivity(), BrowserActivity.class);
        intent.putExtra("IntentURL", url);
        intent.putExtra("SHOW_MODEL", "ONE_PAGE");
        webFragment.startActivityForResult(intent, 0);

        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (!AppUtils.isNetworkAvailable(webFragment.getContext())) {
            view.stopLoading();
            webFragment.load_error.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(
            WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (webFragment.mPageFinishedListener != null) {
            webFragment.mPageFinishedListener.onPageFinished();
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.setVisibility(View.GONE);
        webFragment.load_error.setVisibility(View.VISIBLE);
    }
}
