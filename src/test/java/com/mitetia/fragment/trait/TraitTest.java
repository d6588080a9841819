/*
 * Robolectric tests for FragmentTrait, a ViewPager with one page per sign, and for
 * FortuneDetailActivity, which that page opens. showTab stores constellation_id 4 in the
 * preferences, adds the fragment and returns the shown page once fortuneList has entries. The
 * tests check the sign's name and its today and tomorrow data in three cases: online, offline from
 * the cache under fortune_list, and offline with that key removed. The detail test walks the five
 * tabs of the detail screen through tab, which finds each page by its fragment tag.
 */
package com.mitetia.fragment.trait;

import static com.mitetia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.mitetia.R;
import com.mitetia.activity.BrowserActivity;
import com.mitetia.activity.constellationtrait.FortuneDetailActivity;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.util.AppUtils;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TraitTest {

    /** The tab of a user whose sign is Leo (constellation_id 4), once the server's list is in. */
    static BaseConstellationFragment showTab(FragmentActivity host) throws Exception {
        // Set before the fragment is added, so the pager opens on that sign's page.
        AppUtils.putPreference(RuntimeEnvironment.getApplication(), "constellation_id", 4);
        final FragmentTrait tab = new FragmentTrait();
        // commitNow runs the add before returning, so the fragment's views and fields exist when
        // the wait reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> !tab.fortuneList.isEmpty());
        return currentPage(tab.viewPager);
    }

    /**
     * Idles the main looper so pending page work has run, then takes the page at the current
     * position from the pager's adapter. The cast fails if the adapter's pages are of another
     * type.
     */
    static BaseConstellationFragment currentPage(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseConstellationFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    @Test
    public void tabOpensOnUsersSignSwipesAndKeepsTheListOffline() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseConstellationFragment page = showTab(host);
        assertEquals("狮子座", text(page.getView(), R.id.constellation_description));
        assertTrue(page.consData.getDescription().startsWith("狮子座今日"));
        assertTrue(page.tomorrowData.getDescription().startsWith("狮子座明日"));

        ViewPager pager = ((FragmentTrait) host.getSupportFragmentManager().getFragments().get(0)).viewPager;
        // Position 5 is one past the sign opened with constellation_id 4, and both the title and
        // the data must change with it.
        pager.setCurrentItem(5);
        page = currentPage(pager);
        assertEquals("处女座", text(page.getView(), R.id.constellation_description));
        assertTrue(page.consData.getDescription().startsWith("处女座今日"));

        // Offline, a tab shown again has the list that the last answer left in the cache.
        goOffline();
        page = showTab(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        assertTrue(page.consData.getDescription().startsWith("狮子座今日"));
    }

    @Test
    public void offlineWithNothingCachedShowsTheSignsWithoutRatings() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        goOffline();
        // With the cache key removed nothing can fill the list, so the test does not wait for it.
        // The page must still carry the sign's name while consData stays null.
        ForeSeeApplication.manager.remove("fortune_list");
        AppUtils.putPreference(host, "constellation_id", 4);
        FragmentTrait tab = new FragmentTrait();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        BaseConstellationFragment page = currentPage(tab.viewPager);
        assertEquals("狮子座", text(page.getView(), R.id.constellation_description));
        assertNull(page.consData);
    }

    @Test
    public void detailScreenShowsEachTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        showTab(host).getView().findViewById(R.id.constellation_detail_button).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FortuneDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the intent the tap started, so the activity gets the same extras the app
        // passed.
        final FortuneDetailActivity detail = Robolectric.buildActivity(FortuneDetailActivity.class, intent).setup().get();

        assertEquals("狮子座的个性特点", text(tab(detail, 0), R.id.text_character));
        final ListView list = (ListView) tab(detail, 1).findViewById(R.id.listLayout_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("狮子座性格解析", text(row, R.id.analysis_item_title));
        list.performItemClick(row, 0, 0);
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // Fetches the page at IntentURL over HTTP. The \A delimiter makes the Scanner return the
        // whole body as one token.
        String page = new Scanner(new URL(browser.getStringExtra("IntentURL")).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("狮子座性格解析"));

        assertTrue(text(tab(detail, 2), R.id.description).startsWith("狮子座今日"));
        assertTrue(text(tab(detail, 3), R.id.description).startsWith("狮子座明日"));
        assertEquals("狮子座", text(tab(detail, 4), R.id.text_title));
        assertEquals("狮子座的今年运势", text(tab(detail, 4), R.id.text_content));
    }

    /** Taps tab i of the detail screen and returns its page's view. */
    static View tab(FortuneDetailActivity detail, int i) {
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(i).select();
        // Lets the tab change, and the page creation it posts, run before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives its pages
        // when item ids equal positions. A page not yet created gives null here, and the next line
        // then throws.
        Fragment fragment = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
        return fragment.getView();
    }
}
