/*
 * Robolectric tests of app startup. The splash screen routes to the wheel screen or to the main
 * menu depending on the stored login. Login survives a simulated restart until logout. Turning the
 * wheel picks a sign, and the menu button opens login. The screen qualifiers give views a real
 * size at xhdpi, and native graphics mode makes drawing into a Bitmap produce real pixels.
 * startFromSplash idles the main looper for three seconds so that the splash's delayed step runs
 * before its next activity is read.
 */
package com.mitetia;

import static com.mitetia.TestSupport.text;
import static com.mitetia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.mitetia.activity.MainMenuActivity;
import com.mitetia.activity.welcome.LoginActivity;
import com.mitetia.activity.welcome.MainActivity2;
import com.mitetia.activity.welcome.SplashActivity;
import com.mitetia.chat.HuanxinManager;
import com.mitetia.news.NewsTest;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void start() throws Exception {
        // With no stored login the splash routes to the wheel screen.
        Intent next = startFromSplash();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());

        MainActivity2 wheel = Robolectric.buildActivity(MainActivity2.class, next).setup().get();
        System.out.println("Showing: " + wheel.getClass().getName());
        View root = wheel.getWindow().getDecorView();
        // setup() has already measured and laid out the decor view, so its size is not zero.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The PNG goes to target/shot.png so the rendered screen can be looked at after the run.
        try (FileOutputStream out = new FileOutputStream("target/shot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A restart after login opens the main menu signed in to chat; a start after logging out, the wheel. */
    @Test
    public void aStoredLoginOpensTheMainMenuUntilLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String me = NewsTest.signIn();
        // These preferences are what the splash reads to decide that a login is stored.
        AppUtils.putPreference(app, "userid", me);
        AppUtils.putPreference(app, "log_type", "2");
        EMClient.getInstance().createAccount(me, "123456"); // registration made the chat account
        // Clearing the in-memory values and resetting the chat singletons stands for a process
        // restart: the splash has to rebuild the login from the preferences.
        AppConstants.userId = AppConstants.logType = "";
        EMClient.resetForTests(); // the restart
        EaseUI.resetForTests();
        HuanxinManager.getInstance().init(app);

        Intent next = startFromSplash();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        // log_type has been copied back from the preferences.
        assertEquals("2", AppConstants.logType);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        // The chat sign-in finishes asynchronously, so the test polls for it.
        waitFor(() -> me.equals(EMClient.getInstance().getCurrentUser()));
        menu.findViewById(R.id.tab_main_notifacation).performClick();
        NewsTest.receive("u10001", me, "在吗");
        // The notification tab's last-message line shows the sender's display name and the text.
        waitFor(() -> "小雨:在吗".equals(text(menu.getWindow().getDecorView(), R.id.lastMessage)));

        HuanxinManager.getInstance().clearSessionAndLogout();
        // Logging out starts the login screen and clears the stored login, so the next splash goes
        // to the wheel.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity2.class.getName(), startFromSplash().getComponent().getClassName());
        // Back on the splash: nothing opens after it.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // Leaving the splash before its delay ends must cancel the pending routing, so nothing
        // opens even after three seconds of looper time.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    private static Intent startFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void turningTheRightWheelPicksASign() {
        // visible() attaches the window so the wheel has a real width and height for the touch
        // coordinates.
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().visible().get();
        ImageView home = (ImageView) activity.findViewById(R.id.home_btn);
        int before = shadowOf(home.getDrawable()).getCreatedFromResId();
        View wheel = activity.findViewById(R.id.right_wheel);
        int w = wheel.getWidth(), h = wheel.getHeight();
        // a quarter turn counterclockwise, from the right side to the top
        touch(wheel, MotionEvent.ACTION_DOWN, w * 0.95f, h / 2f);
        touch(wheel, MotionEvent.ACTION_UP, w / 2f, h * 0.05f);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // 9 and ic_petit are what this quarter turn is expected to select.
        assertEquals(9, AppConstants.constellationIndex);
        int saved = AppUtils.getPreference(activity, "constellation_id", -1);
        assertEquals(9, saved);
        int after = shadowOf(home.getDrawable()).getCreatedFromResId();
        assertNotEquals(before, after);
        assertEquals(R.drawable.ic_petit, after);

        // the left wheel, turned back with it, takes the next turn
        ImageView left = (ImageView) activity.findViewById(R.id.left_wheel);
        // The matrix is copied, because getImageMatrix may return the same object that the view
        // later changes.
        Matrix turnedBack = new Matrix(left.getImageMatrix());
        touch(left, MotionEvent.ACTION_DOWN, w * 0.95f, h / 2f);
        touch(left, MotionEvent.ACTION_UP, w / 2f, h * 0.05f);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotEquals(turnedBack, left.getImageMatrix());
    }

    @Test
    public void menuButtonOpensLogin() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        activity.findViewById(R.id.menu_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_call_code).getVisibility());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time equals the event time and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool after it has been dispatched.
        event.recycle();
    }
}
