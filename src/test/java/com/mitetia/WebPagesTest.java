package com.mitetia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mitetia.activity.BrowserActivity;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.activity.ShowFragActivity;
import com.mitetia.fragment.FragmentMine;
import com.mitetia.fragment.FragmentStory;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** The pages can't run script under Robolectric: each test fetches the page the web view was asked to load and calls its bridge as the page's links do. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    static void webViews(View v, List<WebView> out) {
        if (v instanceof WebView) out.add((WebView) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), out);
    }

    static List<WebView> webViews(Activity a) {
        ShadowLooper.idleMainLooper();
        List<WebView> out = new ArrayList<>();
        webViews(a.getWindow().getDecorView(), out);
        return out;
    }

    /** Calls the page's JS bridge "Android" as a link's onclick would, then lets its posted work run. */
    static void callBridge(WebView web, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        for (Method m : bridge.getClass().getMethods())
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        ShadowLooper.idleMainLooper();
    }

    static List<WebView> openStories(String token) {
        AppConstants.sessionToken = token;
        FragmentActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentStory()).commitNow();
        return webViews(menu);
    }

    @Test
    public void storiesTabLoadsBothListsAndOpensAnAuthor() throws Exception {
        List<WebView> pages = openStories("web-story");
        assertEquals(2, pages.size());
        String storyUrl = ApiUrls.constellationStoryUrl + "auid=web-story";
        assertEquals(storyUrl, shadowOf(pages.get(0)).getLastLoadedUrl());
        assertEquals(ApiUrls.gossipListUrl + "auid=web-story", shadowOf(pages.get(1)).getLastLoadedUrl());
        assertTrue(fetch(storyUrl).contains("B('onSeeUser',&quot;u10002&quot;)"));

        callBridge(pages.get(0), "onSeeUser", "u10002");
        Intent started = shadowOf((Activity) pages.get(0).getContext()).getNextStartedActivity();
        assertEquals(ShowFragActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("u10002", started.getStringExtra("OtherUserId"));
        assertTrue(AppConstants.currentFragment instanceof FragmentMine);
    }

    @Test
    public void gossipOpensInBrowserWhoseShareButtonSharesThePageText() throws Exception {
        WebView gossipList = openStories("web-gossip").get(1);
        String listUrl = shadowOf(gossipList).getLastLoadedUrl();
        Matcher link = Pattern.compile("href=\"(GossipDetails[^\"]*)\"").matcher(fetch(listUrl));
        assertTrue(link.find());
        String detailsUrl = new URL(new URL(listUrl), link.group(1).replace("&amp;", "&")).toString();
        // The tap on the link reaches the app's web view client.
        assertTrue(shadowOf(gossipList).getWebViewClient().shouldOverrideUrlLoading(gossipList, detailsUrl));
        Intent open = shadowOf((Activity) gossipList.getContext()).getNextStartedActivityForResult().intent;
        assertEquals("ONE_PAGE", open.getStringExtra("SHOW_MODEL"));

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        WebView page = webViews(browser).get(0);
        assertEquals(detailsUrl, shadowOf(page).getLastLoadedUrl());
        assertTrue(fetch(detailsUrl).contains("B('onShareText',\"周末有人一起看电影吗？\")"));
        callBridge(page, "onShareText", "周末有人一起看电影吗？");
        browser.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("周末有人一起看电影吗？", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void publishedFeedbackReturns4373AndCloses() throws Exception {
        String url = ApiUrls.feedBackPublishUrl + "auid=web-feedback";
        Intent open = new Intent().putExtra("IntentURL", url).putExtra("SHOW_MODEL", "ONE_PAGE_NO_RIGHT");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        assertEquals(View.GONE, browser.findViewById(R.id.share_button).getVisibility());
        WebView page = webViews(browser).get(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(fetch(url).contains("B('onPublishSucceed')"));
        callBridge(page, "onPublishSucceed");
        assertEquals(4373, shadowOf(browser).getResultCode());
        assertTrue(browser.isFinishing());
    }
}
