/*
 * Drives the chat layer end to end under Robolectric. A new user signs in with a phone number and
 * an SMS code read from the server log. Incoming messages, a login conflict and incoming voice and
 * video calls are then fed through EMClient and checked on screen, in preferences, in
 * notifications and in call state. Tests share process-wide state through AppConstants.userId and
 * the EMClient and HuanxinManager singletons, so each test sets the user it needs before logging
 * in.
 */
package com.mitetia.chat;

import static com.mitetia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.mitetia.R;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.activity.welcome.LoginActivity;
import com.mitetia.activity.welcome.MainActivity2;
import com.mitetia.activity.welcome.PersonalActivity;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The running test's application; the setup step compares the manager's context against it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** The chat stand-in is process-wide: give it this test's application, as the app's start does. */
    @Before
    public void chatForThisApp() {
        // Rebinds only when the manager already holds a different application: a null context is
        // left alone and the same one needs no reset. EMClient and EaseUI are reset first so init
        // starts from empty state rather than the previous test's.
        if (HuanxinManager.getInstance().context != null && HuanxinManager.getInstance().context != app) {
            EMClient.resetForTests();
            EaseUI.resetForTests();
            HuanxinManager.getInstance().init(app);
        }
    }

    /**
     * Kept as fields so a test can drive the screens' lifecycle after loginNewUser returns, for
     * example stopping the menu to put the app in the background.
     */
    ActivityController<LoginActivity> loginScreen;
    ActivityController<MainMenuActivity> menuScreen;

    /** A new user signs in with phone and SMS code and gets to the main menu. */
    String loginNewUser() throws Exception {
        // Builds an 11-digit number starting with 139. The offset runs from 10000000 to 99999998,
        // so numbers range from 13910000000 to 13999999998, making a clash with an earlier user
        // unlikely.
        final String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity login = loginScreen.get();
        ((EditText) login.findViewById(R.id.edit_input_phone)).setText(phone);
        login.findViewById(R.id.btn_call_code).performClick();
        // Polls the server log for the code sent to this exact phone. The lambda returns null
        // until the line appears, and the captured digits become the code.
        String code = waitFor(() -> {
            Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)")
                    .matcher(serverLog());
            return m.find() ? m.group(1) : null;
        });
        ((EditText) login.findViewById(R.id.edit_input_code)).setText(code);
        click(login.findViewById(R.id.btn_login));
        // The login screen finishes on success, and a new user is sent on to the personal profile
        // screen rather than the menu.
        waitFor(() -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), next.getComponent().getClassName());
        Thread.sleep(300); // the chat account is created on a worker thread while the user registers
        menuScreen = Robolectric.buildActivity(MainMenuActivity.class).setup();
        // Returns the chat user id once the chat client reports one; the caller compares it with
        // AppConstants.userId.
        return waitFor(() -> EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void signedInUserGetsMessagesStoredAndCounted() throws Exception {
        String userid = loginNewUser();
        assertEquals(AppConstants.userId, userid);
        // Tearing down login and stopping the menu leaves no screen in front, so the arriving
        // message must be handled in the background.
        loginScreen.pause().stop().destroy();
        menuScreen.pause().stop(); // the app goes to the background
        EMMessage msg = EMMessage.createTxtSendMessage("今晚一起看星星吗", userid);
        // Setting the sender makes the message come from u10001 to the new user. That sender's
        // nickname from the server is what last_username must end up holding.
        msg.setFrom("u10001");
        EMClient.getInstance().chatManager().sendMessage(msg);
        waitFor(() -> "小雨".equals(AppUtils.getPreference(app, "last_username", "")));
        assertEquals("今晚一起看星星吗", AppUtils.getPreference(app, "last_content", ""));
        assertEquals(msg.getMsgTime(), (long) AppUtils.getPreference(app, "last_time", 0L));
        // One message gives one unread count and one notification, since no chat screen was open
        // to read it.
        assertEquals(1, EMClient.getInstance().chatManager().getUnreadMsgsCount());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size());
    }

    @Test
    public void conflictSendsUserToLoginWithDialog() throws Exception {
        EMClient.getInstance().createAccount("u-conflict", "123456");
        AppConstants.userId = "u-conflict";
        HuanxinManager.getInstance().login();
        Activity wheel = Robolectric.buildActivity(MainActivity2.class).setup().get();
        waitFor(() -> EMClient.getInstance().isLoggedInBefore());

        // Simulates the server dropping the session because the account signed in elsewhere. The
        // handler runs on the main looper, hence the idle call.
        EMClient.getInstance().simulateDisconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        ShadowLooper.idleMainLooper();
        assertTrue(wheel.isFinishing());
        // The login screen is started from the application context, not from the finishing screen,
        // so the shadow of app holds the intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the received intent, and the dialog checked below appears
        // once it starts.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.conflicted), ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        // The conflict must also leave the client logged out, so the old session is not resumed.
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void incomingCallOpensItsScreenAndHangingUpEndsIt() throws Exception {
        EMClient.getInstance().createAccount("u-callee", "123456");
        AppConstants.userId = "u-callee";
        HuanxinManager.getInstance().login();
        waitFor(() -> EMClient.getInstance().isLoggedInBefore());
        // Both call types go through the same steps. Each pass must end in IDLE so the next
        // simulated call starts from a clean state.
        for (String type : new String[]{"voice", "video"}) {
            EMClient.getInstance().callManager().simulateIncomingCall("u10002", type);
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            // asSubclass below only succeeds because the video screen extends the voice screen,
            // which is also why one variable can hold both.
            Class<?> screen = type.equals("video") ? VideoCallActivity.class : VoiceCallActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            ActivityController<? extends VoiceCallActivity> call =
                    Robolectric.buildActivity(screen.asSubclass(VoiceCallActivity.class), next).setup();
            VoiceCallActivity activity = call.get();
            String caller = ((TextView) activity.findViewById(R.id.tv_nick)).getText().toString();
            assertTrue(caller, caller.equals("u10002") || caller.equals("阿哲")); // the nickname once fetched
            activity.findViewById(R.id.btn_answer_call).performClick();
            ShadowLooper.idleMainLooper();
            // Idling the main looper after each tap lets posted call-state changes land before the
            // check.
            assertEquals(EMCallManager.CallState.ANSWERED, EMClient.getInstance().callManager().getCallState());
            activity.findViewById(R.id.btn_hangup_call).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(activity.isFinishing());
            assertEquals(EMCallManager.CallState.IDLE, EMClient.getInstance().callManager().getCallState());
            // Hanging up must clear both of the manager's busy flags, whichever call type was
            // active.
            assertFalse(HuanxinManager.getInstance().voiceCalling || HuanxinManager.getInstance().videoCalling);
        }
    }
}
