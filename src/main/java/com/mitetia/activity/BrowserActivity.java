/*
 * Hosts one web page in a WebView built in code, not in the layout, and wires three helpers to it.
 * BrowserWebViewClient reports load end and errors to BrowserHandler through the handler field,
 * BrowserChromeClient gets this activity twice, and BrowserJsInterface is reachable from page
 * script under the name "Android". The extras are read before the view is made, so the share
 * fields and the share button's visibility are set before the first load starts. The share button
 * sends shareText through the system chooser, with shareImage on its own line when there is one.
 */
package com.mitetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.base.BaseActivity;
import com.mitetia.util.AppUtils;
import com.mitetia.util.LoadingDialog;
import com.mitetia.view.X5WebView.X5WebView;
import com.tencent.smtt.sdk.WebSettings;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows one web page. Extras: IntentURL (the page), SHOW_MODEL ("ONE_PAGE": the header takes the
 * page title and has a share button; "ONE_PAGE_NO_RIGHT": no share button), IntentText and
 * ImageText (what is shared until the page gives its own text).
 */
@ContentView(R.layout.activity_browser)
public class BrowserActivity extends BaseActivity {
    @ViewInject(R.id.progress_bar)
    ProgressBar progressBar;
    @ViewInject(R.id.title_text)
    TextView titleView;
    @ViewInject(R.id.share_button)
    private View shareButton;
    @ViewInject(R.id.web_container)
    private ViewGroup webContainer;

    String showModel;
    String pageTitle;
    boolean loadLocalPages = false;
    int localPageIndex = 0;
    X5WebView webView;
    /**
     * A null or empty value makes the share button show the nothing_to_share toast instead of
     * opening the chooser.
     */
    String shareText;
    private String shareImage;
    LoadingDialog loadingDialog;
    /**
     * Made with this activity and handed to BrowserWebViewClient, so the load-finished and error
     * messages arrive on the main thread, where the activity was created.
     */
    private Handler handler = new BrowserHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        showModel = intent.getStringExtra("SHOW_MODEL");
        shareText = intent.getStringExtra("IntentText");
        shareImage = intent.getStringExtra("ImageText");
        // Only the exact string ONE_PAGE_NO_RIGHT hides the button; a missing SHOW_MODEL is null
        // and leaves it visible, and calling equals on the literal needs no null check.
        if ("ONE_PAGE_NO_RIGHT".equals(showModel)) {
            shareButton.setVisibility(View.GONE);
        }

        // Built here, after super.onCreate has injected webContainer; MATCH_PARENT both ways makes
        // it fill the container.
        webView = new X5WebView(this);
        webContainer.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSetting = webView.getSettings();
        // Page script needs JavaScript to run at all, and so to call the "Android" interface.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient(handler));
        webView.setWebChromeClient(new BrowserChromeClient(this, this));
        webView.addJavascriptInterface(new BrowserJsInterface(this, webView), "Android");
        // Loading starts last, after the clients and the interface are in place, so the first
        // page's events already reach BrowserHandler.
        webView.loadUrl(intent.getStringExtra("IntentURL"));
    }

    boolean isPhoneNumber(String text) {
        return AppUtils.isPhoneNumber(text);
    }

    /**
     * Hides the bar for good: nothing in this class shows it again.
     */
    void onLoadFinished() {
        progressBar.setVisibility(View.GONE);
    }

    @Event(value = {R.id.back_button, R.id.share_button}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                // Set right after finish so the transition applies to this screen closing.
                animateForward();
                break;
            case R.id.share_button:
                if (TextUtils.isEmpty(shareText)) {
                    AppUtils.showToast(getString(R.string.nothing_to_share));
                    break;
                }
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, pageTitle)
                        .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(shareImage) ? shareText : shareText + "\n" + shareImage);
                startActivity(Intent.createChooser(send, getString(R.string.share)));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed first, while the activity is still alive.
        webView.destroy();
        super.onDestroy();
    }
}
