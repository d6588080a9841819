/*
 * Robolectric tests that drive the main menu's friends section through the three pages of its
 * TabLayout: page 0 lists nearby people, page 1 summons and throws back wishes, and page 2 sends a
 * wish. Each test first calls freshUser from NearbyStub and opens its page with openNearbyTab. It
 * then checks what is on screen, the intents started and the rows in ForeSeeApplication.db. For
 * sending, it also checks the server's log and its reply endpoint. The log gathers requests from
 * earlier tests too, so its count is checked as a difference from a value read at the start.
 */
package com.mitetia.fragment.nearby;

import static com.mitetia.TestSupport.*;
import static com.mitetia.fragment.nearby.NearbyStub.call;
import static com.mitetia.fragment.nearby.NearbyStub.freshUser;
import static com.mitetia.fragment.nearby.NearbyStub.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.activity.ShowFragActivity;
import com.mitetia.activity.nearpeople.AnswerOtherActivity;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.AvatarUser;
import com.mitetia.entity.MyMsgBean;
import com.mitetia.entity.WishBeanList;
import com.mitetia.entity.YoursMsgBean;
import com.mitetia.fragment.FragmentMine;
import com.mitetia.util.AppConstants;
import com.mitetia.view.nearbyview.ClickWindow;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NearbyTabTest {

    /**
     * Builds and sets up MainMenuActivity, switches to the friends section and selects the tab at
     * index page. getTabAt gives null for an index outside the tabs, so page must name an existing
     * tab or the select call throws.
     */
    private Activity openNearbyTab(int page) throws Exception {
        Activity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        activity.findViewById(R.id.tab_main_friends).performClick();
        // The wish input belongs to the section's pages, so its presence in the view tree shows
        // they are built before a tab is chosen.
        waitFor(() -> activity.findViewById(R.id.input) != null);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(page).select();
        return activity;
    }

    /**
     * The position goes to the shadow LocationManager as the last known GPS fix before the
     * activity exists. The list is expected nearest first, with the distance in km to two
     * decimals. Tapping a row must start ShowFragActivity for that user and leave FragmentMine as
     * AppConstants.currentFragment.
     */
    @Test
    public void nearbyPeopleAreListedNearestFirstFromTheDevicePosition() throws Exception {
        freshUser();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.913);
        here.setLongitude(116.402);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity activity = openNearbyTab(0);
        final RecyclerView list = activity.findViewById(R.id.rc_nearbypeople);
        // Rows appear only after setup returns, so the test waits for a first child rather than
        // reading the list at once.
        waitFor(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("小雨", ((TextView) first.findViewById(R.id.nearby_grid_item_nickname)).getText().toString());
        assertEquals("距离 : 0.14km", ((TextView) first.findViewById(R.id.nearby_grid_item_distance)).getText().toString());
        // tapping her opens her profile
        first.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowFragActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u10001", profile.getStringExtra("OtherUserId"));
        assertTrue(AppConstants.currentFragment instanceof FragmentMine);
    }

    /**
     * Summons wishes one at a time until the app answers with a toast instead of showing the
     * detail button. The first wish shown must be the oldest, the second is answered and kept, and
     * every other one is thrown back. A thrown wish must leave no row with its wid in the three
     * tables.
     */
    @Test
    public void summonedWishesShowAndAreThrownBackUntilNoneIsLeft() throws Exception {
        String me = freshUser();
        Activity activity = openNearbyTab(1);
        View summon = activity.findViewById(R.id.wish_btn);
        View detail = activity.findViewById(R.id.detail_btn);
        for (int i = 0; ; i++) {
            // Fails the test after 50 rounds, so a source that never runs dry cannot make the loop
            // run forever.
            assertTrue(i < 50);
            // Reset on every round, so a toast seen after the click belongs to this round only.
            ShadowToast.reset();
            summon.performClick();
            // Either outcome ends the wait: a visible detail button means a wish was found, and a
            // toast means none was left.
            waitFor(() -> detail.getVisibility() == View.VISIBLE || ShadowToast.getLatestToast() != null);
            if (detail.getVisibility() != View.VISIBLE) {
                break;
            }
            detail.performClick();
            // The detail click shows the wish in a ClickWindow dialog, and the header row is
            // hidden while it is open.
            ClickWindow window = (ClickWindow) ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, activity.findViewById(R.id.header_layout).getVisibility());
            if (i == 0) {
                // the oldest wish: 小雨's, a woman
                assertEquals("希望今年能去看一次极光", ((TextView) window.findViewById(R.id.et)).getText().toString());
                assertEquals(R.drawable.sex_girl, shadowOf(((ImageView) window.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());
            }
            // Read before answering or throwing. The row for this user that orderBy("_id", true)
            // puts first is taken as the wish just summoned, and its wid is what the intent and
            // the deletions are checked against.
            int wid = ForeSeeApplication.db.selector(WishBeanList.class).where("bauid", "=", me).orderBy("_id", true).findFirst().getWid();
            if (i == 1) {
                // "answer" opens the answer screen for this wish; it stays kept
                window.findViewById(R.id.answer).performClick();
                Intent answer = shadowOf(activity).getNextStartedActivity();
                assertEquals(AnswerOtherActivity.class.getName(), answer.getComponent().getClassName());
                assertEquals(wid, answer.getIntExtra("wid", 0));
                assertFalse(window.isShowing());
                // Answering closes the window without throwing the wish back, so the loop moves on
                // and this wish's rows stay in the database.
                continue;
            }
            // Throwing back closes the window and restores the header. After that, WishBeanList,
            // YoursMsgBean and AvatarUser must hold no row for this wid.
            window.findViewById(R.id.throw_msg).performClick();
            waitFor(() -> !window.isShowing());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.header_layout).getVisibility());
            for (Class<?> table : new Class<?>[]{WishBeanList.class, YoursMsgBean.class, AvatarUser.class}) {
                assertEquals(0, ForeSeeApplication.db.selector(table).where("wid", "=", wid).count());
            }
        }
        assertEquals("什么也没找到", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A typed wish is counted as 7 of at most 500 characters, stored once in MyMsgBean for this
     * user and sent as exactly one POST to /wishbottle/add. The empty click falls inside the span
     * measured, so a request sent for it would make the count sentBefore + 2 and fail the check.
     */
    @Test
    public void aWishIsSentKeptAndHeldByTheServer() throws Exception {
        String me = freshUser();
        Activity activity = openNearbyTab(2);
        EditText input = activity.findViewById(R.id.input);
        input.performClick();
        // an empty wish is refused and nothing is sent
        long sentBefore = sentWishes();
        activity.findViewById(R.id.btn_switch).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("希望明天不下雨");
        assertEquals("7/500", ((TextView) activity.findViewById(R.id.send)).getText().toString());
        activity.findViewById(R.id.btn_switch).performClick();
        View success = activity.findViewById(R.id.hint);
        waitFor(() -> success.getVisibility() == View.VISIBLE);
        MyMsgBean kept = ForeSeeApplication.db.selector(MyMsgBean.class).where("auid", "=", me).findFirst();
        assertEquals("希望明天不下雨", kept.getContent());
        assertEquals(1, ForeSeeApplication.db.selector(MyMsgBean.class).where("auid", "=", me).count());
        assertEquals(sentBefore + 1, sentWishes());
        // the server knows the wish as mine: another user may answer me on it
        assertTrue(call("dynamicmessage/reply", "{\"wid\":" + kept.getWid() + ",\"fauid\":\"" + newUser()
                + "\",\"tauid\":\"" + me + "\",\"content\":\"不会下的\"}").contains("\"ok\""));
    }

    /**
     * The tab is opened with no active network, and the network is given back before sending; the
     * success hint must still appear. The online NetworkInfo is saved first so it can be put back
     * after null replaces it in the shadow.
     */
    @Test
    public void aWishIsSentOnceTheNetworkIsBackAfterTheTabOpenedOffline() throws Exception {
        freshUser();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);
        Activity activity = openNearbyTab(2);
        network.setActiveNetworkInfo(online);
        ((EditText) activity.findViewById(R.id.input)).setText("希望明天不下雨");
        activity.findViewById(R.id.btn_switch).performClick();
        waitFor(() -> activity.findViewById(R.id.hint).getVisibility() == View.VISIBLE);
    }

    /**
     * Counts the log lines that equal POST /wishbottle/add exactly. Files.readAllLines throws if
     * target/stub-server.log is missing, and the count includes every request since the log began,
     * hence the before and after comparison.
     */
    private static long sentWishes() throws Exception {
        return Files.readAllLines(Paths.get("target/stub-server.log")).stream().filter("POST /wishbottle/add"::equals).count();
    }
}
