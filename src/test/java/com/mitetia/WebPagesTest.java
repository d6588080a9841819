/*
 * Tests the app's web pages by following the path a script on the page would take. Each test reads
 * the URL a web view was asked to load, fetches that page itself to check the bridge call it
 * contains, then calls the matching method on the view's "Android" interface and checks what the
 * app does next: which activity it starts, the share intent, or the result it finishes with.
 * webViews walks a view tree to collect the web views to check.
 */
package com.mitetia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mitetia.activity.BrowserActivity;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.activity.MainMenuTest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The pages can't run script under Robolectric: each test fetches the page the web view was asked to load and calls its bridge as the page's links do. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter reads the whole body as one token.
            return s.useDelimiter("\\A").next();
        }
    }

    static void webViews(View v, List<WebView> out) {
        // The search is depth-first in child order and does not look inside a WebView's own
        // children.
        if (v instanceof WebView) out.add((WebView) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), out);
    }

    static WebView webView(Activity a) {
        List<WebView> out = new ArrayList<>();
        webViews(a.getWindow().getDecorView(), out);
        // This takes the first web view found and throws if there is none.
        return out.get(0);
    }

    /** Calls the page's JS bridge "Android" as a link's onclick would, then lets its posted work run. */
    static void callBridge(WebView web, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // Every public method with that name is called with the same arguments, so an overload
        // that cannot take them throws.
        for (Method m : bridge.getClass().getMethods())
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        // Bridge methods may post their work to the main thread, and this runs it.
        ShadowLooper.idleMainLooper();
    }

    /** A fresh user's main menu, on the stories tab: the story list's and the gossip list's web views. */
    static List<WebView> openStories() throws Exception {
        MainMenuTest.logIn();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.tab_main_present).performClick();
        ShadowLooper.idleMainLooper();
        List<WebView> out = new ArrayList<>();
        // The pager's children come in order: the story list first, then the gossip list.
        webViews(menu.findViewById(R.id.pager), out);
        return out;
    }

    @Test
    public void storiesTabLoadsBothListsAndOpensAnAuthor() throws Exception {
        List<WebView> pages = openStories();
        assertEquals(2, pages.size());
        String storyUrl = ApiUrls.constellationStoryUrl + "auid=" + AppConstants.userId;
        assertEquals(storyUrl, shadowOf(pages.get(0)).getLastLoadedUrl());
        assertEquals(ApiUrls.gossipListUrl + "auid=" + AppConstants.userId, shadowOf(pages.get(1)).getLastLoadedUrl());
        // The page's onclick escapes its quotes as &quot;, and the test matches that escaped form.
        assertTrue(fetch(storyUrl).contains("B('onSeeUser',&quot;u10002&quot;)"));

        callBridge(pages.get(0), "onSeeUser", "u10002");
        Intent started = shadowOf((Activity) pages.get(0).getContext()).getNextStartedActivity();
        assertEquals(ShowFragActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("u10002", started.getStringExtra("OtherUserId"));
        // Opening an author's profile also marks FragmentMine as the current fragment.
        assertTrue(AppConstants.currentFragment instanceof FragmentMine);
    }

    @Test
    public void storiesTabShowsBothPagesAgainOnceTheMenuIsRecreated() throws Exception {
        MainMenuTest.logIn();
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        controller.get().findViewById(R.id.tab_main_present).performClick();
        ShadowLooper.idleMainLooper();
        // After the recreate, the fragment manager can hold fragments from both activity
        // instances.
        MainMenuActivity menu = controller.recreate().get(); // as on rotation
        menu.findViewById(R.id.tab_main_present).performClick();
        ShadowLooper.idleMainLooper();
        List<Fragment> tabs = menu.getSupportFragmentManager().getFragments();
        Fragment stories = null;
        // The last FragmentStory is kept, so the one from the recreated menu wins.
        for (Fragment tab : tabs) if (tab instanceof FragmentStory) stories = tab; // the one the menu made last
        List<WebView> pages = new ArrayList<>();
        webViews(stories.getView().findViewById(R.id.pager), pages);
        assertEquals(2, pages.size());
    }

    @Test
    public void gossipOpensInBrowserWhoseShareButtonSharesThePageText() throws Exception {
        WebView gossipList = openStories().get(1);
        String listUrl = shadowOf(gossipList).getLastLoadedUrl();
        // The first group is the href of the first GossipDetails link and the second is its text,
        // up to the first < or &.
        Matcher link = Pattern.compile("href=\"(GossipDetails[^\"]*)\">([^<&]*)</a>").matcher(fetch(listUrl));
        assertTrue(link.find());
        // &amp; in the href is unescaped, then the link is resolved against the list page's URL as
        // a browser would.
        String detailsUrl = new URL(new URL(listUrl), link.group(1).replace("&amp;", "&")).toString();
        // The tap on the link reaches the app's web view client.
        assertTrue(shadowOf(gossipList).getWebViewClient().shouldOverrideUrlLoading(gossipList, detailsUrl));
        Intent open = shadowOf((Activity) gossipList.getContext()).getNextStartedActivityForResult().intent;
        assertEquals("ONE_PAGE", open.getStringExtra("SHOW_MODEL"));

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        WebView page = webView(browser);
        assertEquals(detailsUrl, shadowOf(page).getLastLoadedUrl());
        String gossip = link.group(2);
        assertTrue(fetch(detailsUrl).contains("B('onShareText',\"" + gossip + "\")"));
        // The bridge stores the text, and the share button sends it later.
        callBridge(page, "onShareText", gossip);
        browser.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(gossip, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void publishedFeedbackReturns4373AndCloses() throws Exception {
        String url = ApiUrls.feedBackPublishUrl + "auid=" + MainMenuTest.logIn();
        Intent open = new Intent().putExtra("IntentURL", url).putExtra("SHOW_MODEL", "ONE_PAGE_NO_RIGHT");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        // ONE_PAGE_NO_RIGHT hides the share button.
        assertEquals(View.GONE, browser.findViewById(R.id.share_button).getVisibility());
        WebView page = webView(browser);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(fetch(url).contains("B('onPublishSucceed')"));
        callBridge(page, "onPublishSucceed");
        // The test expects the page's success call to set result code 4373 and then finish the
        // activity.
        assertEquals(4373, shadowOf(browser).getResultCode());
        assertTrue(browser.isFinishing());
    }
}
