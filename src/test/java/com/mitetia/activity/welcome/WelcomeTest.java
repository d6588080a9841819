/*
 * Exercises the welcome flow against the stub server: SMS-code login and its phone checks, WeChat
 * login through WXEntryActivity, registration in PersonalActivity with avatar and birth-date
 * picking, and re-login after a conflict. The helpers read the stub server's log through
 * serverLog. requestCode waits until a new code for the phone is logged and returns it, logIn
 * types that code and returns the intent the login starts, and count tallies log entries.
 * takeAvatarPhoto plays camera and cropper in turn by writing a blue photo where the screen reads
 * it. Native graphics mode is on, and the avatar test reads real pixels from the shown bitmap.
 */
package com.mitetia.activity.welcome;

import static com.mitetia.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.fragment.MineTest;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.util.AppConstants;
import com.mitetia.util.BitmapUtils;
import com.mitetia.util.LoadingDialog;
import com.mitetia.view.wheelview.WheelView;
import com.mitetia.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Login by SMS code or WeChat, registration, and re-login after a conflict, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeTest {

    @Test
    public void smsCodeIsRequestedOnlyForAWellFormedPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView getCode = (TextView) login.findViewById(R.id.btn_call_code);
        // The request count before any tap, so the test can later check that exactly one request
        // was sent.
        int requests = count("GET /user/code");

        click(getCode);
        // An empty phone is refused with a toast.
        assertEquals(login.getString(R.string.phone_empty), ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_input_phone, "1234567");
        click(getCode);
        // A 7-digit number is refused as malformed.
        assertEquals(login.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        // The code button keeps its empty text, so no countdown started.
        assertEquals("", getCode.getText().toString());

        String phone = freshPhone();
        type(login, R.id.edit_input_phone, phone);
        click(getCode);
        ShadowLooper.idleMainLooper();
        // A valid phone starts the countdown: the button reads 重新获取( and is no longer clickable.
        assertTrue(getCode.getText().toString().startsWith("重新获取("));
        assertFalse(getCode.isClickable());
        // smsCode stays null until the server logs the code, which must be six digits.
        assertTrue(waitFor(() -> smsCode(phone)).matches("\\d{6}"));
        waitFor(() -> "验证码正在火速赶往您的手机中，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // Only the valid phone sent a request; the two refused taps sent none.
        assertEquals(requests + 1, count("GET /user/code"));
    }

    @Test
    public void phoneLoginSendsNewUsersToRegistrationAndKnownOnesToTheMenu() throws Exception {
        String phone = freshPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestCode(login, phone);

        // A wrong code that can never equal the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(login, R.id.edit_input_code, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // A phone the server has not seen goes to registration, and the login screen closes.
        assertEquals(PersonalActivity.class.getName(), logIn(login, code).getComponent().getClassName());
        assertTrue(login.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The same phone, now known, lands on the main menu.
        assertEquals(MainMenuActivity.class.getName(), logIn(again, requestCode(again, phone)).getComponent().getClassName());
    }

    @Test
    public void weChatLoginReachesTheNextScreenAndClosesTheEntryScreen() throws Exception {
        ForeSeeApplication.appId = "wx" + System.nanoTime(); // a WeChat user the server has not seen
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.wechat_login_btn));
        // The login screen's outgoing intent is fed straight into WXEntryActivity as WeChat's
        // answer.
        Intent answer = shadowOf(login).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();

        Intent next = waitFor(() -> shadowOf(entry).getNextStartedActivity());
        assertEquals(PersonalActivity.class.getName(), next.getComponent().getClassName());
        // The registration screen gets the id the WeChat login stored in AppConstants.userId.
        assertEquals(AppConstants.userId, next.getStringExtra("userId"));
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, next).setup().get();
        EditText nickname = (EditText) personal.findViewById(R.id.nickname_input);
        // The nickname is filled from the WeChat account once it has loaded.
        waitFor(() -> nickname.getText().toString().startsWith("微信用户"));
        // a new photo takes the place of the loaded avatar
        shadowOf(personal).receiveResult(takeAvatarPhoto(personal), Activity.RESULT_OK, null);
        ImageView avatar = (ImageView) personal.findViewById(R.id.avatar_image);
        // Whichever of the two avatar views is visible holds the picture.
        ImageView shown = avatar.getVisibility() == View.VISIBLE ? avatar : (ImageView) personal.findViewById(R.id.avatar_photo_image);
        Bitmap picture = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        int middle = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // The middle pixel must be close to pure blue: red and green under 30, blue over 225. The
        // failure message shows the pixel in hex.
        assertTrue(Integer.toHexString(middle), Color.red(middle) < 30 && Color.green(middle) < 30 && Color.blue(middle) > 225);

        // Both screens close only after posted delayed work runs, so the clock is moved two
        // seconds on.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(entry.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWeChatLoginThatCannotGoOnLetsBackLeave() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.wechat_login_btn));
        Intent answer = shadowOf(login).getNextStartedActivity();
        // goOffline comes after the WeChat request but before the entry screen starts, so the
        // entry screen cannot complete; back must still close it.
        goOffline();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        entry.onBackPressed();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aSaveAnswerThatIsNotJsonEndsTheProgress() {
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // The dialog is created and shown by hand so the listener has one to dismiss.
        personal.loadingDialog = new LoadingDialog(personal);
        personal.loadingDialog.show();
        // An HTML error page is not JSON, yet the listener must still end the progress and report
        // failure.
        new PersonalSaveListener(personal).onResult("<html>502 Bad Gateway</html>");
        assertFalse(personal.loadingDialog.isShowing());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationSavesTheProfileAndOpensTheMenu() throws Exception {
        SystemClock.setCurrentTimeMillis(1717200000000L); // 2024-06-01; the clock starts in 1970 here
        // MainActivity2's menu button leads to the login screen; the test later checks that
        // MainActivity2 closes.
        MainActivity2 wheel = Robolectric.buildActivity(MainActivity2.class).setup().get();
        wheel.findViewById(R.id.menu_btn).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(wheel).getNextStartedActivity()).setup().get();
        Intent register = logIn(login, requestCode(login, freshPhone()));
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, register).setup().visible().get();
        ShadowActivity screen = shadowOf(personal);
        TextView next = (TextView) personal.findViewById(R.id.next_btn);

        type(personal, R.id.nickname_input, "Momo");
        personal.findViewById(R.id.male_radio).performClick();
        Intent crop = takeAvatarPhoto(personal);
        // Nickname and sex alone leave the form incomplete; nickValid is checked before the crop
        // result arrives.
        assertFalse(personal.nickValid);
        screen.receiveResult(crop, Activity.RESULT_OK, null);
        // With the avatar in place, the next button turns the enabled red, #ff4340.
        assertEquals(Color.parseColor("#ff4340"), next.getCurrentTextColor());

        next.performClick();
        ShadowLooper.idleMainLooper();
        // Next moves the screen on to the birth-date step.
        assertEquals("出生年月", ((TextView) personal.findViewById(R.id.title_text)).getText().toString());
        personal.findViewById(R.id.birth_text).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels are year, month and day. Year index 90 is 1900 + 90 = 1990, month index 0 is
        // the first month and day index 30 the 31st day.
        WheelView days = (WheelView) picker.findViewById(R.id.person_wheel_district);
        ((WheelView) picker.findViewById(R.id.person_wheel_province)).setCurrentItem(1990 - 1900);
        ((WheelView) picker.findViewById(R.id.person_wheel_city)).setCurrentItem(0);
        days.setCurrentItem(30); // 31 January, then February of 1990, which has 28 days
        ((WheelView) picker.findViewById(R.id.person_wheel_city)).setCurrentItem(1);
        // Moving to the second month shrinks the day list, so the chosen day falls back to that
        // month's last, the 28th.
        picker.findViewById(R.id.person_btn_confirm).performClick();
        assertEquals("1990年2月28日", ((TextView) personal.findViewById(R.id.birth_text)).getText().toString());
        // The same picker is shown again, so picker and days still refer to its wheels.
        personal.findViewById(R.id.birth_text).performClick();
        ((WheelView) picker.findViewById(R.id.person_wheel_city)).setCurrentItem(4);
        // Month index 4 and day index 2 give the fifth month's third day.
        days.setCurrentItem(2);
        picker.findViewById(R.id.person_btn_confirm).performClick();
        assertEquals("1990年5月3日", ((TextView) personal.findViewById(R.id.birth_text)).getText().toString());
        assertEquals(1, AppConstants.constellationIndex); // 金牛座

        screen.clearNextStartedActivities(); // camera and crop
        personal.findViewById(R.id.skip_btn).performClick();
        // Because the queue was cleared, the next started activity is the one skip opens.
        Intent menu = waitFor(() -> screen.getNextStartedActivity());
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
        // The saved profile is read back from the stub server by user id.
        String saved = get("user/info?userid=" + AppConstants.userId);
        // The server stores conid as constellationIndex plus one, so index 1 is stored as 2. The
        // birthday is stored with unpadded month and day, sex is 1 for the male choice, and the
        // avatar is an http URL.
        for (String field : new String[]{"\"nickname\":\"Momo\"", "\"sex\":1", "\"birthday\":\"1990-5-3\"", "\"conid\":2", "\"avatar\":\"http"}) {
            assertTrue(saved, saved.contains(field));
        }
        // MainActivity2 closes only after delayed work, so the clock is moved two seconds on.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(wheel.isFinishing());
    }

    @Test
    public void reLoginAfterAConflictOpensAFreshLogin() {
        // The conflict extra makes the login screen open with the conflict dialog.
        Intent intent = new Intent(ForeSeeApplication.context, LoginActivity.class).putExtra("conflict", true);
        LoginActivity conflicted = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(conflicted.getString(R.string.conflicted), ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());

        dialog.findViewById(R.id.btn_pos).performClick();
        // Confirming closes this screen and opens a new login screen.
        assertTrue(conflicted.isFinishing());
        Intent fresh = shadowOf(conflicted).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), fresh.getComponent().getClassName());
        // The new login screen carries no conflict flag, so it does not show the dialog again.
        assertFalse(fresh.getBooleanExtra("conflict", false));
    }

    /** Takes a blue photo with the camera for the avatar and crops it; returns the crop request to answer. */
    private static Intent takeAvatarPhoto(PersonalActivity personal) throws Exception {
        ShadowActivity screen = shadowOf(personal);
        // edit_avatar opens the picture-source dialog, whose sbutton is the camera choice.
        personal.findViewById(R.id.edit_avatar).performClick();
        // The media provider is registered before the camera choice is tapped.
        Robolectric.setupContentProvider(MineTest.MediaProvider.class, "media");
        ShadowDialog.getLatestDialog().findViewById(R.id.sbutton).performClick();
        Intent camera = screen.getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The photo is written where the screen reads the camera's picture. The camera result
        // carries no data, so this file is the only source.
        BitmapUtils.saveBitmap(photo, new File(AppConstants.imagesDir, "temp_camera.jpg").getPath());
        screen.receiveResult(camera, Activity.RESULT_OK, null);
        // An OK camera result makes the screen start a crop request, also for a result.
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // The cropper is built from that request and made visible so it lays out before confirm is
        // tapped.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().visible().get();
        cropper.findViewById(R.id.confirm_btn).performClick();
        assertTrue(cropper.isFinishing());
        // The caller answers this crop request itself, so it can check the screen before the
        // result arrives.
        return crop;
    }

    private static String requestCode(LoginActivity login, String phone) throws Exception {
        // Counting this phone's log entries first lets the wait tell a new code from one an
        // earlier request logged for the same phone.
        int before = count("SMS code for " + phone);
        type(login, R.id.edit_input_phone, phone);
        click(login.findViewById(R.id.btn_call_code));
        waitFor(() -> count("SMS code for " + phone) > before);
        // Returns the newest code logged for the phone.
        return smsCode(phone);
    }

    /** Logs in with the code and returns the screen the login opens. */
    private static Intent logIn(LoginActivity login, String code) throws Exception {
        type(login, R.id.edit_input_code, code);
        click(login.findViewById(R.id.btn_login));
        // The intent the login starts next: registration or the main menu.
        return waitFor(() -> shadowOf(login).getNextStartedActivity());
    }

    private static String freshPhone() {
        // Microseconds from nanoTime, kept to 8 digits and zero-padded. For example, 123456 gives
        // 13900123456, 11 digits starting with 139.
        return "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    /** The last code the stub server logged for phone, or null. */
    private static String smsCode(String phone) throws Exception {
        // phone goes into the pattern unquoted, which works because freshPhone gives digits only.
        // The loop keeps the last match.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(serverLog());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    private static int count(String text) throws Exception {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts.
        // Splitting aXbX on X gives a, b and an empty piece, 3 - 1 = 2; without the limit the
        // empty piece is dropped and the count is 1.
        return serverLog().split(Pattern.quote(text), -1).length - 1;
    }
}
