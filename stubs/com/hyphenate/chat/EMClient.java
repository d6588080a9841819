// Stand-in for the chat SDK's EMClient: accounts kept in the app's preferences, login and connection state.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accounts outlast a restart, as the service keeps them: they are stored in the preferences of the
 * context given to init. All other state lives in this process. Callbacks and listeners are posted to the main looper, never
 * run inside the calling method (Robolectric tests: idle the main looper to deliver them).
 */
public class EMClient {
    private static EMClient instance;

    private final Map<String, String> accounts = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMCallManager callManager = new EMCallManager(this);
    private Context context;
    private EMOptions options = new EMOptions();
    private boolean debugMode;
    private String currentUser;
    private boolean connected;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public synchronized void init(Context context, EMOptions options) {
        // Unlike the SDK's init, this connects to no server. It only keeps the context and options
        // and loads the accounts stored in the preferences into memory.
        this.context = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
        if (options != null) {
            this.options = options;
        }
        if (store() != null) {
            for (Map.Entry<String, ?> account : store().getAll().entrySet()) {
                accounts.put(account.getKey(), String.valueOf(account.getValue()));
            }
        }
    }

    private SharedPreferences store() {
        return context == null ? null : context.getSharedPreferences("em_accounts", Context.MODE_PRIVATE);
    }

    synchronized Context getContext() {
        return context;
    }

    public synchronized EMOptions getOptions() {
        return options;
    }

    public synchronized void setDebugMode(boolean debugMode) {
        // The flag is stored and never read here, whereas the SDK turns on its debug logging with
        // it.
        this.debugMode = debugMode;
    }

    /** Blocking, like the real call; the app runs it on a worker thread. */
    public void createAccount(String username, String password) throws HyphenateException {
        // This stub registers the account in this process and its preferences file, not on the
        // chat server the SDK contacts.
        if (username == null || username.trim().isEmpty()) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "Invalid user name");
        }
        if (password == null || password.isEmpty()) {
            throw new HyphenateException(EMError.INVALID_PASSWORD, "Invalid password");
        }
        synchronized (this) {
            if (accounts.containsKey(username)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
            }
            accounts.put(username, password);
            if (store() != null) {
                store().edit().putString(username, password).commit();
            }
        }
    }

    /** On success: callback.onSuccess(), then connection listeners hear onConnected(). */
    public void login(String username, String password, final EMCallBack callback) {
        final int code;
        final String error;
        // The password is checked against the accounts held in memory, not by a server as in the
        // SDK, so no network error can occur.
        synchronized (this) {
            String stored = username == null ? null : accounts.get(username);
            if (currentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
                error = "User is already login";
            } else if (stored == null) {
                code = EMError.USER_NOT_FOUND;
                error = "User not found";
            } else if (!stored.equals(password)) {
                code = EMError.USER_AUTHENTICATION_FAILED;
                error = "Username or password is wrong";
            } else {
                code = 0;
                error = null;
                currentUser = username;
                connected = true;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (code != 0) {
                    if (callback != null) {
                        callback.onError(code, error);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
                for (EMConnectionListener l : connectionListeners) {
                    l.onConnected();
                }
            }
        });
    }

    /** Always succeeds; any call is ended. Conversations stay stored for the next login. */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        // unbindToken is ignored here; in the SDK, true also unbinds the device's push token.
        synchronized (this) {
            currentUser = null;
            connected = false;
        }
        callManager.endCall();
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized boolean isConnected() {
        return currentUser != null && connected;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    // ---- Test-only hooks (no counterpart in the real SDK) ----

    /**
     * TEST HOOK: drops the connection and tells connection listeners {@code onDisconnected(code)}.
     * 206 (logged in on another device) also ends the session; 207 (account removed) ends it and
     * deletes the account.
     */
    public void simulateDisconnect(final int code) {
        synchronized (this) {
            connected = false;
            if (code == EMError.USER_LOGIN_ANOTHER_DEVICE || code == EMError.USER_REMOVED) {
                if (code == EMError.USER_REMOVED && currentUser != null) {
                    accounts.remove(currentUser);
                    if (store() != null) {
                        store().edit().remove(currentUser).commit();
                    }
                }
                currentUser = null;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener l : connectionListeners) {
                    l.onDisconnected(code);
                }
            }
        });
    }

    /** TEST HOOK: restores the connection of a logged-in user and tells listeners onConnected(). */
    public void simulateReconnect() {
        synchronized (this) {
            if (currentUser == null) {
                return;
            }
            connected = true;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener l : connectionListeners) {
                    l.onConnected();
                }
            }
        });
    }

    /** TEST HOOK: a restart: forgets conversations, listeners and the login; init reloads the stored accounts. */
    public static synchronized void resetForTests() {
        instance = null;
    }
}
