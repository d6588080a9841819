/*
 * Walks each row of the settings screen under Robolectric. openSettings logs in, switches
 * MainMenuActivity to its profile tab and taps the header button, then builds SettingActivity from
 * the intent that tap started. Each test taps one row and follows the started intent into the next
 * screen, checking labels, toasts, dialogs and the next intent. Shared state lives in the
 * environment: the application's package manager and cache directories, AppConstants.userId,
 * ObjectStore and the chat client singleton, which the logout test sets up on this test's
 * application.
 */
package com.mitetia.activity.setting;

import static com.mitetia.TestSupport.*;
import static com.mitetia.activity.MainMenuTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.mitetia.R;
import com.mitetia.activity.BrowserActivity;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.activity.welcome.LoginActivity;
import com.mitetia.chat.HuanxinManager;
import com.mitetia.service.DownLoadService;
import com.mitetia.util.AppConstants;
import com.mitetia.util.ObjectStore;
import com.mitetia.view.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Each row of the settings screen, opened from one's own profile tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * The test's Application, whose package manager, cache directories and started-activity queue
     * the tests set up and read.
     */
    final Application app = RuntimeEnvironment.getApplication();

    static SettingActivity openSettings() throws Exception {
        logIn();
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.tab_main_my).performClick();
        // Runs the tab switch's posted work so the header button is in place before it is tapped.
        ShadowLooper.idleMainLooper();
        menu.findViewById(R.id.header_right_text).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, open).setup().get();
    }

    /**
     * click comes from TestSupport.
     */
    static void tap(android.app.Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void updateCheckSaysLatestOrOffersTheNewerVersion() throws Exception {
        SettingActivity settings = openSettings();
        // The version label reads the installed version, 1.0.
        assertEquals("当前版本1.0", text(settings, R.id.setting_current_version));
        tap(settings, R.id.to_update_check);
        waitFor(() -> settings.getString(R.string.string_version_latest).equals(ShadowToast.getTextOfLatestToast()));

        // After installOlderVersion, the same tap must open the UpdateDialog instead of the toast.
        installOlderVersion();
        tap(settings, R.id.to_update_check);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void theDownloadServiceRestartedByTheSystemWithoutItsIntentStaysUp() {
        // The test has no assertion: it fails only if onStartCommand throws on a null intent.
        DownLoadService service = Robolectric.setupService(DownLoadService.class);
        service.onStartCommand(null, 0, 2); // what the system delivers to a sticky service it restarts
    }

    @Test
    public void clearCacheMeasuresThenEmptiesTheCacheDirectories() throws Exception {
        SettingActivity settings = openSettings();
        // With storage reported as mounted, getExternalCacheDir gives a directory to write into,
        // so both caches can hold junk.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File dir : new File[]{app.getCacheDir(), app.getExternalCacheDir()}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "junk"))) {
                // Each of the two directories gets 3 KB, 6 KB in all, which is the least the
                // screen may measure; other cache files can only raise it.
                out.write(new byte[3 * 1024]);
            }
        }
        tap(settings, R.id.to_clear_cache);
        ClearCacheActivity cache = Robolectric.buildActivity(ClearCacheActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        waitFor(() -> "确认清理".equals(text(cache, R.id.cache_clear_text)));
        assertTrue(cache.cacheSize >= 6 * 1024);
        // The size is shown in KB with two decimals, as in 发现临时文件6.00KB.
        assertTrue(text(cache, R.id.cache_status_text).matches("发现临时文件\\d+\\.\\d\\dKB"));

        tap(cache, R.id.cache_clear_text);
        Set<String> seen = new HashSet<>();
        // Each poll records the status text, so the progress texts shown along the way can be
        // checked once the button reads 已清理.
        waitFor(() -> seen.add(text(cache, R.id.cache_status_text)) && "已清理".equals(text(cache, R.id.cache_clear_text)));
        // At least one poll must catch a percentage from 1 to 99, so clearing is reported in steps
        // rather than jumping straight to the end.
        assertTrue(seen.stream().anyMatch(s -> s.matches("正在清理[1-9]\\d?%")));
        // Both cache directories end empty.
        assertEquals(0, com.mitetia.util.CacheUtils.getCacheSize(app));
    }

    @Test
    public void rateListsInstalledMarketsAndOpensTheAppPageInTheChosenOne() throws Exception {
        SettingActivity settings = openSettings();
        // Both packages are registered as answering the market query and as installed; only the
        // first is one the screen recognises.
        for (String pkg : new String[]{"com.xiaomi.market", "org.unknown.store"}) {
            ResolveInfo market = new ResolveInfo();
            market.activityInfo = new ActivityInfo();
            market.activityInfo.packageName = pkg;
            market.activityInfo.name = pkg + ".Main";
            market.activityInfo.nonLocalizedLabel = pkg.equals("com.xiaomi.market") ? "小米应用商店" : "Store";
            market.activityInfo.applicationInfo = new ApplicationInfo();
            market.activityInfo.applicationInfo.packageName = pkg;
            // The resolve info is keyed by a MAIN intent with CATEGORY_APP_MARKET.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MARKET), market);
            PackageInfo installed = new PackageInfo();
            installed.packageName = pkg;
            installed.applicationInfo = market.activityInfo.applicationInfo;
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        tap(settings, R.id.to_mark_rate);
        MarkRateActivity rate = Robolectric.buildActivity(MarkRateActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().visible().get();
        ListView list = (ListView) rate.findViewById(R.id.mark_list_view);
        // The unrecognised store is left out even though it is installed and resolves.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("小米应用商店", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        // The market intent is read from the application's queue, not the rate screen's.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The view intent asks for this app's details page and is pinned to the chosen market's
        // package.
        assertEquals("market://details?id=com.mitetia", market.getDataString());
        assertEquals("com.xiaomi.market", market.getPackage());
    }

    @Test
    public void aboutShowsTheVersionAndFeedbackOpensItsPage() throws Exception {
        SettingActivity settings = openSettings();
        tap(settings, R.id.to_about_app);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The about screen shows the same version, 1.0.
        assertEquals("预见 V 1.0", text(about, R.id.current_version));

        tap(settings, R.id.to_feed_back);
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback page URL carries the signed-in user's id as its auid parameter.
        assertTrue(feedback.getStringExtra("IntentURL").endsWith("?auid=" + AppConstants.userId));
        assertEquals("ONE_PAGE_NO_RIGHT", feedback.getStringExtra("SHOW_MODEL"));
    }

    @Test
    public void logoutAsksFirstAndOnConfirmEndsBothSessions() throws Exception {
        // The chat stand-in outlives the test's application: set it up on this one, as the app's start does.
        EaseUI.resetForTests();
        // Set up before openSettings; the wait below then shows the chat client signed in after
        // that login.
        HuanxinManager.getInstance().init(app);
        SettingActivity settings = openSettings();
        String user = AppConstants.userId;
        // The chat sign-in completes asynchronously, so the test waits for it before logging out.
        waitFor(() -> EMClient.getInstance().isLoggedInBefore());
        // A cached profile that cancelling must keep and logout must clear.
        ObjectStore.getInstance(settings).put("user", "cached profile");

        tap(settings, R.id.to_logout);
        // Cancelling leaves the user id, the cached profile and the screen as they were.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        assertEquals(user, AppConstants.userId);
        assertEquals("cached profile", ObjectStore.getInstance(settings).get("user"));
        assertFalse(settings.isFinishing());

        tap(settings, R.id.to_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Runs the logout's posted work before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("", AppConstants.userId);
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertNull(ObjectStore.getInstance(settings).get("user"));
        assertTrue(settings.isFinishing());
        // Logout ends at LoginActivity, started through the application.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
