// Stand-in for the chat UI kit's EaseUI: init, user profile provider, notifier and foreground tracking.
package com.hyphenate.easeui.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private static EaseUI instance;

    private boolean inited;
    private EaseUserProfileProvider userProvider;
    private final EaseNotifier notifier = new EaseNotifier();
    private Application application;
    private int startedActivities;

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            synchronized (EaseUI.this) {
                startedActivities++;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (EaseUI.this) {
                startedActivities = Math.max(0, startedActivities - 1);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * Initialises the client and the notifier. Returns true on the first call and false on every
     * later one, so callers set up their listeners only once. Activities are tracked for
     * {@link #hasForegroundActivies()} when the (application) context is an Application.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        if (inited) {
            return false;
        }
        inited = true;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMClient.getInstance().init(app, options);
        notifier.init(app);
        if (app instanceof Application) {
            application = (Application) app;
            application.registerActivityLifecycleCallbacks(lifecycle);
        }
        return true;
    }

    public synchronized void setUserProfileProvider(EaseUserProfileProvider provider) {
        this.userProvider = provider;
    }

    public synchronized EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /** True while at least one activity is started (visible); false when not tracked. */
    public synchronized boolean hasForegroundActivies() {
        return startedActivities > 0;
    }

    /** TEST HOOK: unregisters the activity tracking and forgets the instance (init returns true again). */
    public static synchronized void resetForTests() {
        if (instance != null && instance.application != null) {
            instance.application.unregisterActivityLifecycleCallbacks(instance.lifecycle);
        }
        instance = null;
    }
}
