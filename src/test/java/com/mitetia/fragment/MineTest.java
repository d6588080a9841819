/*
 * Exercises the profile tab both as the signed-in user's own editable page in the main menu and as
 * another user's read-only page opened through ShowFragActivity. Tests seed data on the test
 * server through NearbyStub.call, open the tab with myTab, then drive its dialogs and editor
 * activities. edit takes each editor's start intent from host, runs the editor and returns its
 * result, so myTab must run before any edit. Photos come from takePhoto, which answers the camera
 * request with a generated JPEG. Checks read both the views and the server's answers.
 */
package com.mitetia.fragment;

import static com.mitetia.TestSupport.*;
import static com.mitetia.fragment.nearby.NearbyStub.call;
import static com.mitetia.fragment.nearby.NearbyStub.newUser;
import static com.mitetia.activity.MainMenuTest.logIn;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.activity.ImageDetailsActivity;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.activity.ReportActivity;
import com.mitetia.activity.ShowFragActivity;
import com.mitetia.activity.user.AddPersonLikeActivity;
import com.mitetia.activity.user.ChooseEmotionActivity;
import com.mitetia.activity.user.ChooseHeightActivity;
import com.mitetia.activity.user.ChooseJobActivity;
import com.mitetia.activity.user.ChooseWeightActivity;
import com.mitetia.activity.user.SelectLabelActivity;
import com.mitetia.activity.welcome.CropImageActivity;
import com.mitetia.chat.ChatActivity;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.util.ZodiacCompatibility;
import com.mitetia.view.MyInputView;
import com.mitetia.view.wheelview.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The profile tab (one's own and another user's), its editors, avatar, album, picture viewer and report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest {

    @Test
    public void myTabShowsMyProfileFromTheServer() throws Exception {
        String me = logIn();
        // The profile is written on the server before the tab opens, so everything asserted below
        // must come from the tab's own load.
        call("user/modify", "{\"userid\":\"" + me + "\",\"nickname\":\"阿星\",\"sex\":2,\"age\":25,\"conid\":5,"
                + "\"emotion\":\"开心\",\"height\":\"165cm\",\"labels\":\"文艺,旅行\",\"address\":\"上海市徐汇区\"}");
        addPhoto(me);
        FragmentMine mine = myTab();
        // text returns null until the view exists, so the wait cannot fail on a missing view. Both
        // the nickname and the single photo must have arrived.
        waitFor(() -> "阿星".equals(text(mine, R.id.username_small_text)) && mine.albumList.size() == 1);

        assertEquals("25", text(mine, R.id.age_small_text));
        // conid 5 must be shown as this sign text.
        assertEquals("狮子座", text(mine, R.id.star_sign_bottom_text));
        assertEquals("开心", row(mine, R.id.mood_view));
        assertEquals("165cm", row(mine, R.id.height_view2));
        assertEquals("上海市徐汇区", text(mine, R.id.location_text));
        // The comma-separated labels become two chips in the flow layout.
        assertEquals(2, ((ViewGroup) mine.getView().findViewById(R.id.label_flow_layout)).getChildCount());
        assertEquals(mine.getString(R.string.none_gabble_detail), text(mine, R.id.gabble_none_layout));
        assertEquals(2, mine.albumAdapter.getCount()); // the photo and the "+" cell
    }

    @Test
    public void anotherUsersProfileShowsTheirDataTheMatchAndChatAndReport() throws Exception {
        logIn();
        // My own sign id is stored as 0 before the screen opens; it is the same first argument
        // getMatchScore gets below.
        AppUtils.putPreference(RuntimeEnvironment.getApplication(), "constellation_id", 0); // I am Aries
        // A fresh fragment is placed in AppConstants.currentFragment before the screen starts and
        // read back afterwards, so the test holds the instance the screen shows.
        AppConstants.currentFragment = new FragmentMine();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowFragActivity.class).putExtra("OtherUserId", "u10001");
        ShowFragActivity screen = Robolectric.buildActivity(ShowFragActivity.class, open).setup().visible().get();
        FragmentMine other = (FragmentMine) AppConstants.currentFragment;
        // A non-null gabble means the user's latest post has loaded as well, which the post text
        // check needs.
        waitFor(() -> "小雨".equals(text(other, R.id.center_text)) && other.gabble != null);

        assertEquals("狮子座", text(other, R.id.star_sign_bottom_text));
        assertEquals("周末有人一起看电影吗？", text(other, R.id.user_gabble_text));
        int score = new ZodiacCompatibility().getMatchScore(0, 4);
        ViewGroup stars = (ViewGroup) screen.findViewById(R.id.star_sign_layout);
        // The first score stars must be full and the rest empty. For example, a score of 3 expects
        // full, full, full, empty, empty.
        for (int i = 0; i < 5; i++) {
            int star = shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId();
            assertEquals(i < score ? R.drawable.zodiac_full_star : R.drawable.zodiac_empty_star, star);
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.constellation_row_layout).getVisibility());
        MyInputView height = (MyInputView) screen.findViewById(R.id.height_view2);
        // Another user's rows are read-only: the arrow is hidden and the text view is disabled.
        assertEquals(View.GONE, height.getRightArrow().getVisibility());
        assertFalse(height.getTextView().isEnabled());
        assertEquals(0, other.albumAdapter.getCount()); // no "+" cell

        // The bottom bar opens a chat with the viewed user's id.
        click(screen.findViewById(R.id.bottom_bar2));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u10001", chat.getStringExtra("userId"));
        // The header text starts the report screen with type 3 and the viewed user's id, the same
        // extras the report test uses.
        click(screen.findViewById(R.id.header_right_text));
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(3, report.getIntExtra("B_TYPE", 0));
        assertEquals("u10001", report.getStringExtra("B_ID"));
        // The header logo acts as back and finishes the screen.
        click(screen.findViewById(R.id.logo_image));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingAnotherUsersProfileNeitherSavesItAsMineNorCachesIt() throws Exception {
        String other = newUser(); // no sex set
        call("user/modify", "{\"userid\":\"" + other + "\",\"nickname\":\"路人\",\"hobby\":\"跑步\"}");
        String me = logIn();
        // My record has sex 1 and no hobby, so a leak of the other profile into mine would show as
        // a changed sex or the other user's hobby.
        call("user/modify", "{\"userid\":\"" + me + "\",\"nickname\":\"阿星\",\"sex\":1}");
        AppConstants.currentFragment = new FragmentMine();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowFragActivity.class).putExtra("OtherUserId", other);
        ActivityController<ShowFragActivity> screen = Robolectric.buildActivity(ShowFragActivity.class, open).setup().visible();
        FragmentMine seen = (FragmentMine) AppConstants.currentFragment;
        waitFor(() -> "路人".equals(text(seen, R.id.center_text)));
        // Settling before and after destroying the screen gives any save triggered by leaving it
        // time to reach the server.
        settle();
        screen.pause().stop().destroy();
        settle();
        String mine = get("user/info?userid=" + me);
        // The other user's profile must not have been saved under my id.
        assertTrue(mine, mine.contains("\"sex\":1") && !mine.contains("跑步"));

        // Offline, the tab can only show cached data, so the other user's nickname there would
        // mean it was cached as mine.
        goOffline();
        assertNotEquals("路人", text(myTab(), R.id.username_small_text)); // offline, my tab shows what was cached
    }

    @Test
    public void editorsPreselectTheEndLabelsAndTheLabelExitDialogSavesOnSave() throws Exception {
        // The lowest height label must select the first wheel item.
        Intent height = new Intent(RuntimeEnvironment.getApplication(), ChooseHeightActivity.class).putExtra("height", "140cm以下");
        ChooseHeightActivity heights = Robolectric.buildActivity(ChooseHeightActivity.class, height).setup().get();
        assertEquals(0, ((com.mitetia.view.pickerview.WheelView) heights.findViewById(R.id.wheel)).getCurrentItem());

        Intent label = new Intent(RuntimeEnvironment.getApplication(), SelectLabelActivity.class).putExtra("label", "文艺");
        SelectLabelActivity labels = Robolectric.buildActivity(SelectLabelActivity.class, label).setup().get();
        // Item 2 is added to the preselected label, giving the comma-joined result checked below.
        tapItem(labels.findViewById(R.id.grid_hobby), 2);
        labels.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick(); // "保存"
        assertEquals(0x1111, shadowOf(labels).getResultCode());
        assertEquals("文艺,吃货", shadowOf(labels).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void eachFieldIsEditedThroughItsEditorSavedAndShownAfterReload() throws Exception {
        SystemClock.setCurrentTimeMillis(1717200000000L); // 2024-06-01; the clock starts in 1970 here
        String me = logIn();
        call("user/modify", "{\"userid\":\"" + me + "\",\"nickname\":\"小北\",\"sex\":1}");
        FragmentMine mine = myTab();
        waitFor(() -> "小北".equals(text(mine, R.id.username_small_text)));
        View page = mine.getView();

        Locale.setDefault(Locale.GERMANY); // a comma as decimal separator
        tapRow(page, R.id.age_view);
        Dialog date = ShadowDialog.getLatestDialog();
        ((WheelView) date.findViewById(R.id.person_wheel_province)).setCurrentItem(1995 - 1900);
        ((WheelView) date.findViewById(R.id.person_wheel_city)).setCurrentItem(7);
        ((WheelView) date.findViewById(R.id.person_wheel_district)).setCurrentItem(9);
        // With zero-based wheels counting from 1900 and from 1, year item 95 is 1995, month item 7
        // is 8 and day item 9 is 10. The birthday therefore reads 1995-8-10, which the startsWith
        // check below accepts.
        date.findViewById(R.id.person_btn_confirm).performClick();
        tapRow(page, R.id.sex_view);
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.person_radio_sex_female).performClick();
        sex.findViewById(R.id.person_btn_confirm).performClick();
        tapRow(page, R.id.address_view);
        Dialog address = ShadowDialog.getLatestDialog();
        ((WheelView) address.findViewById(R.id.person_wheel_province)).setCurrentItem(4);
        ((WheelView) address.findViewById(R.id.person_wheel_city)).setCurrentItem(1);
        ((WheelView) address.findViewById(R.id.person_wheel_district)).setCurrentItem(2);
        address.findViewById(R.id.person_btn_confirm).performClick();

        tapRow(page, R.id.height_view2);
        // Turning each wheel 31 items from its starting position and backing out must yield the
        // 170cm and 60kg shown after reload.
        edit(ChooseHeightActivity.class, a -> { drag(a.findViewById(R.id.wheel), 31); a.onBackPressed(); });
        tapRow(page, R.id.weight_view3);
        edit(ChooseWeightActivity.class, a -> { drag(a.findViewById(R.id.wheel_weight), 31); a.onBackPressed(); });
        tapRow(page, R.id.mood_view);
        // Tags 0 and 2 are both picked, and they come back joined by a space.
        edit(ChooseEmotionActivity.class, a -> {
            ViewGroup tags = (ViewGroup) a.findViewById(R.id.flow_grid);
            tags.getChildAt(0).performClick();
            tags.getChildAt(2).performClick();
            a.onBackPressed();
        });
        tapRow(page, R.id.occupation_view);
        edit(ChooseJobActivity.class, a -> { tapItem(a.findViewById(R.id.grid_hobby), 1); a.onBackPressed(); });
        tapRow(page, R.id.likes_view2);
        // The likes and dislikes editors return through their save button rather than through
        // back.
        edit(AddPersonLikeActivity.class, a -> { type(a, R.id.edt_content, "猫"); click(a.findViewById(R.id.tv_save)); });
        tapRow(page, R.id.dislikes_view2);
        edit(AddPersonLikeActivity.class, a -> { type(a, R.id.edt_content, "下雨"); click(a.findViewById(R.id.tv_save)); });
        // Labels open from the label row itself rather than an input row. Items 0 and 3 give the
        // two labels checked at the end.
        click(page.findViewById(R.id.label_layout));
        edit(SelectLabelActivity.class, a -> {
            tapItem(a.findViewById(R.id.grid_hobby), 0);
            tapItem(a.findViewById(R.id.grid_hobby), 3);
            click(a.findViewById(R.id.tv_label_save));
        });
        click(page.findViewById(R.id.job_row_layout));
        // The nickname is changed in the job editor's nickname field and returned with tv_rtn.
        edit(ChooseJobActivity.class, a -> { type(a, R.id.edt_choose_job_nick, "北北"); a.findViewById(R.id.tv_rtn).performClick(); });
        // The fragment holds the picked date here, before anything is saved.
        String birthday = mine.birthday;
        assertTrue(birthday, birthday.startsWith("1995-8-1"));

        mine.getActivity().findViewById(R.id.tab_main_menu).performClick(); // leaving the tab saves
        // Nothing is sent until the tab is left, so the new nickname on the server shows the save
        // went through.
        waitFor(() -> get("user/info?userid=" + me).contains("北北"));
        // A new menu and tab show only what came back from the server, proving each field was
        // saved.
        FragmentMine again = myTab();
        waitFor(() -> "北北".equals(text(again, R.id.username_small_text)));
        // The age comes from the saved birthday through the same helper, and the clock was fixed
        // above, so the expected text is stable.
        assertEquals(AppUtils.getAgeFromBirthday(birthday) + "岁", row(again, R.id.age_view));
        assertEquals("狮子座", text(again, R.id.star_sign_bottom_text));
        assertEquals("女", row(again, R.id.sex_view));
        assertEquals("广东省深圳市南山区", row(again, R.id.address_view));
        assertEquals("170cm", row(again, R.id.height_view2));
        assertEquals("60kg", row(again, R.id.weight_view3));
        assertEquals("开心 期待", row(again, R.id.mood_view));
        assertEquals("互联网", row(again, R.id.occupation_view));
        assertEquals("猫", row(again, R.id.likes_view2));
        assertEquals("下雨", row(again, R.id.dislikes_view2));
        assertEquals("文艺,旅行", again.userInfo.getLabels());
    }

    @Test
    public void aNewAvatarIsCroppedSavedAndShown() throws Exception {
        String me = logIn();
        FragmentMine mine = loadedTab();
        // Tapping the avatar opens the photo sheet that takePhoto answers.
        click(mine.getView().findViewById(R.id.view_zoomin_img));
        takePhoto(mine);
        ShadowActivity screen = shadowOf(mine.getActivity());
        // After the camera result the fragment starts the cropper for a result; its intent is
        // taken from the host's shadow.
        Intent crop = screen.getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().visible().get();
        cropper.findViewById(R.id.confirm_btn).performClick();
        // The cropper confirms first, then its result is delivered to the host with no data.
        screen.receiveResult(crop, Activity.RESULT_OK, null);

        // The upload is complete once the server's avatar field holds a URL.
        waitFor(() -> get("user/info?userid=" + me).contains("\"avatar\":\"http"));
        ImageView avatar = (ImageView) mine.getView().findViewById(R.id.user_avatar_img);
        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertNotNull(avatar.getDrawable());
    }

    @Test
    public void twoUploadedPhotosShowAndALongPressDeletesOne() throws Exception {
        String me = logIn();
        FragmentMine mine = loadedTab();
        AdapterView<?> grid = (AdapterView<?>) mine.getView().findViewById(R.id.gridview);
        for (int n = 1; n <= 2; n++) {
            // After n photos the "+" cell sits at index n, right after them.
            tapItem(grid, mine.albumList.size()); // the "+" cell
            takePhoto(mine);
            final int count = n;
            // count is a final copy of n so the lambda can capture it.
            waitFor(() -> mine.albumList.size() == count);
        }
        assertEquals(2, count(get("album/info?userid=" + me), "albumid"));

        int gone = mine.albumList.get(0).getAlbumid();
        // The long press is fired through the listener directly, and the confirm button in the
        // dialog it opens deletes the photo.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.sbutton).performClick();
        waitFor(() -> mine.albumList.size() == 1);
        String left = get("album/info?userid=" + me);
        assertEquals(1, count(left, "albumid"));
        // The trailing comma keeps an id such as 1 from matching 12.
        assertFalse(left.contains("\"albumid\":" + gone + ","));
        // One photo plus the "+" cell.
        assertEquals(2, mine.albumAdapter.getCount());
    }

    @Test
    public void tappingAnAlbumPhotoOpensTheViewerThereAndItSwipesToTheNext() throws Exception {
        String me = logIn();
        for (int i = 0; i < 3; i++) addPhoto(me);
        FragmentMine mine = myTab();
        waitFor(() -> mine.albumList.size() == 3);
        // Tapping the second photo must open the viewer on that same page.
        tapItem((AdapterView<?>) mine.getView().findViewById(R.id.gridview), 1);
        Intent open = shadowOf(mine.getActivity()).getNextStartedActivity();
        ImageDetailsActivity viewer = Robolectric.buildActivity(ImageDetailsActivity.class, open).setup().visible().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) viewer.findViewById(R.id.image_pager);
        assertEquals(1, pager.getCurrentItem());

        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f, w = pager.getWidth();
        // A leftward swipe across 0.8 of the width in 110 ms, made of ten moves of 0.08 from 0.9
        // to 0.1. This is far and fast enough for the pager to go to the next page.
        touch(pager, MotionEvent.ACTION_DOWN, t, w * 0.9f, y);
        for (int i = 1; i <= 10; i++) touch(pager, MotionEvent.ACTION_MOVE, t + i * 10, w * (0.9f - i * 0.08f), y);
        touch(pager, MotionEvent.ACTION_UP, t + 110, w * 0.1f, y);
        // Idling for a second lets the page scroll finish before the check.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aReportWithAChosenReasonReachesTheServerAndClosesTheScreen() throws Exception {
        String me = logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("B_TYPE", 3).putExtra("B_ID", "u10003");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // Submitting with no reason chosen only shows a toast and keeps the screen open.
        click(report.findViewById(R.id.tv_report_submit));
        assertEquals(report.getString(R.string.report_choose_reason), ShadowToast.getTextOfLatestToast());
        // Picking position 1 must be sent as type "2" in the logged request.
        tapItem(report.findViewById(R.id.report_list), 1);
        click(report.findViewById(R.id.tv_report_submit));

        waitFor(report::isFinishing);
        assertEquals(4356, shadowOf(report).getResultCode());
        String log = serverLog();
        assertTrue(log.contains("\"type\":\"2\",\"btype\":\"3\",\"userid\":\"" + me + "\",\"value\":\"u10003\""));
    }

    // ---- helpers ----

    /** The main menu of the latest myTab(). */
    static MainMenuActivity host;

    static FragmentMine myTab() throws Exception {
        MainMenuActivity menu = host = Robolectric.buildActivity(MainMenuActivity.class).setup().visible().get();
        menu.findViewById(R.id.tab_main_my).performClick();
        settle(); // the tab loads when it is made and again when it is shown: both answers are in
        // The profile tab is the fifth fragment in the menu's fragment manager.
        return (FragmentMine) menu.getSupportFragmentManager().getFragments().get(4);
    }

    /** My tab once the server's profile is in. */
    static FragmentMine loadedTab() throws Exception {
        FragmentMine mine = myTab();
        // Waiting for a profile carrying my id keeps an empty or earlier userInfo from passing.
        waitFor(() -> mine.userInfo != null && AppConstants.userId.equals(mine.userInfo.getUserid()));
        return mine;
    }

    /**
     * Stands in for the media provider: starting the camera with a file Uri (the app targets API 22)
     * has the system ask it to scan the file; an empty answer keeps the file Uri.
     */
    public static class MediaProvider extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Picks "take a photo" in the open photo sheet and lets the camera deliver a picture. */
    static void takePhoto(FragmentMine mine) throws Exception {
        // The provider is registered before the sheet button is clicked, because starting the
        // camera makes the system call it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // A photo sheet must already be showing; its sbutton is the take-a-photo choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.sbutton).performClick();
        ShadowActivity screen = shadowOf(mine.getActivity());
        ShadowActivity.IntentForResult camera = screen.getNextStartedActivityForResult();
        assertEquals(2049, camera.requestCode);
        // The picture is written to the file the fragment gave the camera before the result
        // arrives, so the fragment reads a real JPEG.
        try (FileOutputStream out = new FileOutputStream(mine.photoFile)) {
            out.write(jpeg());
        }
        screen.receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Starts the editor the profile asked for, lets act use it, and hands its result back to the host. */
    static <T extends Activity> void edit(Class<T> type, Consumer<T> act) {
        // host must be the menu from the latest myTab, since the profile starts its editors from
        // it.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T editor = Robolectric.buildActivity(type, started.intent).setup().visible().get();
        act.accept(editor);
        // Every editor must finish itself inside act; its result code and intent are then handed
        // to the host.
        assertTrue(editor.isFinishing());
        shadowOf(host).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * The row reacts to clicks on its text view, not on the row itself.
     */
    static void tapRow(View page, int id) {
        ((MyInputView) page.findViewById(id)).getTextView().performClick();
    }

    static String row(FragmentMine mine, int id) {
        return ((MyInputView) mine.getView().findViewById(id)).getTextView().getText().toString();
    }

    /**
     * Returns null before the fragment's view exists, so wait conditions stay false instead of
     * throwing.
     */
    static String text(FragmentMine mine, int id) {
        return mine.getView() == null ? null : ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    /**
     * Builds the item view from the adapter and clicks it with the position as its id, so the list
     * needs no layout first.
     */
    static void tapItem(View list, int position) {
        AdapterView<?> view = (AdapterView<?>) list;
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    /** Turns a wheel by the given number of items. */
    static void drag(View wheel, int items) {
        // One item is a seventh of the wheel's height. A 700 px wheel gives 100 px steps, so 31
        // items means an upward move of 3100 px, passing the halfway point on the way.
        float step = wheel.getHeight() / 7f, x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(wheel, MotionEvent.ACTION_DOWN, t, x, y);
        touch(wheel, MotionEvent.ACTION_MOVE, t + 10, x, y - step * items / 2);
        touch(wheel, MotionEvent.ACTION_UP, t + 20, x, y - step * items);
    }

    /**
     * Each event uses one time as both its down time and event time, and it is recycled after
     * dispatch.
     */
    static void touch(View view, int action, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A 320 by 240 single-color image at quality 80 gives a small valid JPEG for camera results
     * and album uploads.
     */
    static byte[] jpeg() {
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 136, 229));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    static void addPhoto(String user) throws Exception {
        // NO_WRAP keeps line breaks out of the JSON string.
        call("album/add", "{\"userid\":\"" + user + "\",\"img\":\"" + Base64.encodeToString(jpeg(), Base64.NO_WRAP) + "\"}");
    }

    /**
     * A limit of -1 keeps trailing empty parts, so parts minus one counts every match, even at the
     * end. For example, "a,albumid,albumid" gives three parts and a count of 2. The word is read
     * as a regular expression.
     */
    static int count(String text, String word) {
        return text.split(word, -1).length - 1;
    }
}
