/*
 * Tests the main menu: its five tabs, the version check when it starts, the update dialog and the
 * APK download that follows. logIn registers a new user through the stub server's SMS-code flow:
 * it asks for a code, reads that code from the server log, logs in with it, creates the chat
 * account and fills in the in-memory login state that the activities read. installOlderVersion
 * lowers the installed version code so the server's version looks newer.
 */
package com.mitetia.activity;

import static com.mitetia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.mitetia.R;
import com.mitetia.activity.welcome.LoginActivity;
import com.mitetia.activity.welcome.MainActivity2;
import com.mitetia.fragment.FragmentMine;
import com.mitetia.fragment.FragmentNearby;
import com.mitetia.fragment.FragmentNews;
import com.mitetia.fragment.FragmentStory;
import com.mitetia.fragment.trait.FragmentTrait;
import com.mitetia.service.DownLoadService;
import com.mitetia.util.AppConstants;
import com.mitetia.view.UpdateDialog;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main menu's tabs, its update check with the APK download, and another user's profile. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Added to the time so that two calls in the same microsecond still get different numbers.
     */
    static int phones = 0;

    /** A fresh user logged in by SMS code on the server, signed in as PhoneLoginListener does. */
    public static String logIn() throws Exception {
        // Example: nanoTime/1000 = 1234567890123 with phones 0 gives 67890123 after the modulo, so
        // the phone is 13967890123. It always has 11 digits.
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
        get("user/code?phone_number=" + phone);
        // The log is written asynchronously, so the test polls until a line for this phone
        // appears.
        String code = waitFor(() -> {
            Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(
                    serverLog());
            return m.find() ? m.group(1) : null;
        });
        // The userid is taken from the login reply's JSON text.
        Matcher id = Pattern.compile("\"userid\":\"([^\"]+)\"").matcher(
                get("user/phone_login?phone_number=" + phone + "&check_code=" + code));
        assertTrue(id.find());
        EMClient.getInstance().createAccount(id.group(1), "123456"); // as a new user's login does
        AppConstants.userId = id.group(1);
        AppConstants.logType = "1";
        return id.group(1);
    }

    /** The installed app becomes version 0, so the server's version 1 is newer. */
    public static void installOlderVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This edits the package info in place, so the app's later version reads see 0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
    }

    @Test
    public void opensOnTheConstellationTabClosesLoginAndEachTabShowsItsFragment() throws Exception {
        logIn();
        int checks = versionChecks();
        Activity wheel = Robolectric.buildActivity(MainActivity2.class).setup().get();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // Starting the menu finishes the wheel and login screens.
        assertTrue(wheel.isFinishing());
        assertTrue(login.isFinishing());

        List<Fragment> tabs = menu.getSupportFragmentManager().getFragments();
        Class<?>[] kinds = {FragmentTrait.class, FragmentStory.class, FragmentNews.class, FragmentNearby.class, FragmentMine.class};
        int[] buttons = {R.id.tab_main_menu, R.id.tab_main_present, R.id.tab_main_notifacation, R.id.tab_main_friends, R.id.tab_main_my};
        // -1 means no click, checking the tab shown at start. The others visit every tab in a
        // mixed order and end on the first one.
        for (int shown : new int[]{-1, 4, 1, 3, 2, 0}) {
            if (shown >= 0) menu.findViewById(buttons[shown]).performClick();
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < kinds.length; i++) {
                Fragment tab = tabs.get(i);
                assertTrue(kinds[i].isInstance(tab));
                // Math.max turns -1 into tab 0, so exactly one fragment is visible at each step.
                assertEquals(i == Math.max(shown, 0), tab.isVisible());
            }
        }
        // the server has no newer version: the check at start answers and nothing shows
        settle();
        assertTrue(versionChecks() > checks);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    private static int versionChecks() throws Exception {
        String log = serverLog();
        // The -1 limit keeps trailing empty pieces, so the count is right even when the log ends
        // with the path. Example: two occurrences give three pieces and a count of 2.
        return log.split("/versionupdate/info", -1).length - 1;
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhoseDownloadShowsProgress() throws Exception {
        logIn();
        installOlderVersion();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The version check runs in the background, so the test polls until the dialog appears.
        Dialog dialog = waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog ? ShadowDialog.getLatestDialog() : null);
        assertEquals("发现新版本 V1", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        dialog.findViewById(R.id.update_confirm).performClick();
        assertFalse(dialog.isShowing());

        Intent start = shadowOf(menu).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), start.getComponent().getClassName());
        String apkUrl = start.getStringExtra(AppConstants.apkUrlKey);
        assertTrue(apkUrl.endsWith("apk/latest.apk"));
        // Only create() runs through the controller, and onStartCommand is called directly so that
        // main-looper messages stay pending.
        DownLoadService service = Robolectric.buildService(DownLoadService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        // One message at a time (the controller's startCommand would idle through them all), so the
        // progress notification is seen before the finished download cancels it.
        boolean progressShown = false;
        Intent install = null;
        for (int i = 0; i < 1000 && install == null; i++) {
            // When the looper is idle, the sleep lets the download thread make progress. The loop
            // stops once the install activity starts, or after 1000 rounds.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            else Thread.sleep(10);
            for (Notification n : shadowOf(service.getSystemService(android.app.NotificationManager.class)).getAllNotifications())
                progressShown |= n.extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0;
            install = shadowOf(service).getNextStartedActivity();
        }
        assertTrue(progressShown);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file has the same length as target/app.ap_.
        assertEquals(new File("target/app.ap_").length(), new File(install.getData().getPath()).length());
    }
}
