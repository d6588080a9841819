/*
 * Sets up process-wide statics when the app starts: the context, the xUtils database foresee.db at
 * version 1, the ObjectStore, and chat init. It also tracks live activities through its own
 * lifecycle callbacks. Other code reads these static fields, so they hold values only after
 * onCreate has run. finishAll uses the tracked list to close every open activity.
 */
package com.mitetia.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.mitetia.chat.HuanxinManager;
import com.mitetia.util.ObjectStore;

import org.xutils.DbManager;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForeSeeApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /** The WeChat app id. */
    public static String appId = "wx5e1c0a7f3d2b9a64";
    public static Context context;
    public static DbManager.DaoConfig dbConfig;
    public static DbManager db;
    public static ObjectStore manager;
    public static Map<String, Object> cache = new HashMap<>();
    /** Set while the nearby tab's first page shows. */
    public static boolean enabled;
    /**
     * Added on create and removed on destroy, so it holds the activities created but not yet
     * destroyed.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // xUtils must be initialized before getDb is called.
        x.Ext.init(this);
        dbConfig = new DbManager.DaoConfig().setDbName("foresee.db").setDbVersion(1);
        db = x.getDb(dbConfig);
        manager = ObjectStore.getInstance(this);
        registerActivityLifecycleCallbacks(this);
        HuanxinManager.getInstance().init(this);
    }

    public static void finishAll() {
        // Loops over a copy, so removals by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
