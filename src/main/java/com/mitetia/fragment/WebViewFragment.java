package com.mitetia.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mitetia.R;
import com.mitetia.entity.AlbumModel;
import com.mitetia.util.AppUtils;
import com.mitetia.util.UriUtils;
import com.mitetia.view.X5WebView.X5WebChromeClient;
import com.mitetia.view.X5WebView.X5WebView;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm;
import com.tencent.smtt.sdk.WebSettings.PluginState;
import com.tencent.smtt.sdk.WebSettings.RenderPriority;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_common_webview)
public class WebViewFragment extends LazyFragment {

    public static final int MSG_INIT_UI = 1;

    private static final String FRAGMENT_INDEX = "fragment_index";

    private static final String FRAGMENT_URL = "fragment_url";

    @ViewInject(R.id.fl_content_webview)
    private ViewGroup mViewParent;

    X5WebView mWebView;

    private X5WebChromeClient webChromeClient;

    @ViewInject(R.id.load_error)
    ImageView load_error;

    private Context mContext;

    private boolean isPrepared;

    private View view;

    ProgressBar mPageLoadingProgressBar = null;

    int mCurIndex = 0;

    private boolean mHasLoadedOnce = false;

    String mUrl;

    private StateBroadcastReceiver mStateBroadcastReceiver;

    PageFinishedListener mPageFinishedListener;


    private Handler mHandler = new WebViewHandler(this);

    public static WebViewFragment newInstance(int position, String url) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_INDEX, position);
        args.putString(FRAGMENT_URL, url);

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void onFragmentFirstVisible() {
        if (isPrepared && !isVisibleToUser && !mHasLoadedOnce) {

            init();
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    final void init() {
        QbSdk.allowThirdAppDownload(true);
        mWebView = new X5WebView(mContext);

        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        initProgressBar();
        mWebView.setWebViewClient(new FragmentWebViewClient(WebViewFragment.this));
        webChromeClient = new ProgressChromeClient(WebViewFragment.this, getActivity());
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setOnLongClickListener(new BlockLongClickListener(this));

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(mContext.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(mContext.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(mContext.getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        webSetting.setPluginState(PluginState.ON_DEMAND);
        webSetting.setRenderPriority(RenderPriority.HIGH);
        addJavascriptInterface(mWebView);
        loadUrl(mUrl);

        mHasLoadedOnce = true;
    }

    //将定义的js访问接口加入到WebView访问环境中
    private void addJavascriptInterface(X5WebView webView) {
        webView.addJavascriptInterface(new WebViewJsBridge(this, webView), "Android");
    }


    final List<AlbumModel> getImageList(String images) {
        List<AlbumModel> imageList = null;
        if (!images.isEmpty()) {
            String[] imageNames;
            imageList = new ArrayList<>();
            if (images.contains(",")) {
                imageNames = images.split(",");
            } else {
                imageNames = new String[]{images};
            }
            for (int i = 0; i < imageNames.length; i++) {
                AlbumModel model = new AlbumModel();
                model.setImg(imageNames[i]);
                imageList.add(model);
            }
        }
        return imageList;
    }

    private void initProgressBar() {
        mPageLoadingProgressBar = (ProgressBar) view.findViewById(R.id.pb_progressbar);
        mPageLoadingProgressBar.setMax(100);
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        mPageLoadingProgressBar.setProgressDrawable(drawable);

    }

    private static boolean isFileExists(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = x.view().inject(this, inflater, container);
            Bundle args = getArguments();
            if (args != null) {
                mCurIndex = args.getInt(FRAGMENT_INDEX);
                mUrl = args.getString(FRAGMENT_URL);
            }
            isPrepared = true;
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Registered once per fragment, like the view above; onDestroy unregisters it.
        if (mStateBroadcastReceiver == null) {
            mStateBroadcastReceiver = new StateBroadcastReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            getContext().registerReceiver(mStateBroadcastReceiver, filter);
        }
        return view;
    }

    public void setOnPageFinishedListener(PageFinishedListener listener) {
        mPageFinishedListener = listener;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 4356) {
            AppUtils.showToast(data.getStringExtra("message"));
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
        }
        getContext().unregisterReceiver(mStateBroadcastReceiver);
        super.onDestroy();
    }

    public String retrievePath(Context context, Intent sourceIntent,
                               Intent dataIntent) {
        String filePath = null;
        if (dataIntent != null) {
            Uri uri = dataIntent.getData();
            if (uri != null) {
                filePath = UriUtils.getPathFromUri(context, uri);
            }

            if (isFileExists(filePath)) {
                return filePath;
            }
        }

        if (sourceIntent != null) {
            Uri sourceUri = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (sourceUri != null) {
                String sourceScheme = sourceUri.getScheme();
                if (sourceScheme != null && sourceScheme.startsWith("file")) {
                    filePath = sourceUri.getPath();
                }
            }
            if (!TextUtils.isEmpty(filePath)) {
                File fileFromDirectUri = new File(filePath);
                if (fileFromDirectUri.exists() && !fileFromDirectUri.isFile()) {
                }
            }
        }

        return filePath;

    }

    public class StateBroadcastReceiver extends BroadcastReceiver {

        private NetworkInfo networkInfo;

        private ConnectivityManager connectivityManager;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    return;
                } else {
                    load_error.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    loadUrl(mUrl);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onFragmentFirstVisible();
    }
}
