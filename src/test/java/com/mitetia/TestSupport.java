/*
 * Helpers for the app tests. They poll the main looper until a condition holds, wait until xUtils
 * has no HTTP work left, cut the network, make xUtils-debounced clicks, and read the stub server's
 * answers and log. The base URL of the server comes from the mitetia.baseUrl system property.
 */
package com.mitetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.RuntimeEnvironment;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

/** What the tests share: waiting on the app, and the stub server's answers and log. */
public class TestSupport {
    /** Runs the main looper until the value is neither null nor false (10 s at most), and returns it. */
    public static <T> T waitFor(Callable<T> value) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Each round moves the simulated clock forward 100 ms, and the real sleep below lets
            // background request threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = value.call();
            // Any exception thrown by the callable passes straight through and ends the wait.
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Waits until the app has no request pending (xUtils' HTTP pool is idle) and every answer has
     * been delivered on the main looper, answers that start new requests included.
     */
    public static void settle() throws Exception {
        // The executor is a private static field, so it is read through reflection.
        Field field = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
        field.setAccessible(true);
        ThreadPoolExecutor pool = ((PriorityExecutor) field.get(null)).getThreadPoolExecutor();
        // Idling the main looper can deliver an answer whose handler starts another request, so
        // the pool is checked again until nothing is running or queued.
        do {
            waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
        } while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
    }

    /** Takes the network away, as the app's connectivity checks see it. */
    public static void goOffline() {
        // With a null active network, connectivity checks see no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Clicks a view handled through xUtils @Event, which drops a click within 300 ms of the one before. */
    public static void click(View view) {
        try {
            // 350 ms of real time is more than the 300 ms debounce window.
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        view.performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The stub server's answer to a GET of path (under baseUrl). */
    public static String get(String path) throws Exception {
        try (Scanner in = new Scanner(new URL(System.getProperty("mitetia.baseUrl") + path).openStream(), "UTF-8")) {
            // The \A delimiter makes the whole body one token. An empty body makes next() throw
            // NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** What the stub server has logged so far (a line per request, and the SMS codes it would send). */
    public static String serverLog() throws Exception {
        // The file is read in full on every call, so callers search the whole log each time.
        return new String(Files.readAllBytes(Paths.get("target/stub-server.log")), StandardCharsets.UTF_8);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
