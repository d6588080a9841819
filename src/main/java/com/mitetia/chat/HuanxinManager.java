/*
 * Wraps the Hyphenate (环信) chat SDK behind a lazily created singleton. init sets up EaseUI, stores
 * the context, installs the profile and notification providers, and registers the call, connection
 * and message listeners, so it must run before any method that uses context or easeUI. User
 * profiles are read from the local NearByUser table; when a profile is absent, it is fetched from
 * the server and saved by a callback. Login, logout and session clearing drive the SDK. Logout,
 * account removal and login conflicts reported by the connection listener all lead to
 * LoginActivity, while the videoCalling and voiceCalling flags decide where a notification tap
 * leads.
 */
package com.mitetia.chat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.mitetia.R;
import com.mitetia.activity.welcome.LoginActivity;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.entity.NearByUser;
import com.mitetia.entity.UserInfoData;
import com.mitetia.service.ApiClient;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 环信管理类
 *
 */
public class HuanxinManager {

    /**
     * Created on the first registerListeners call and reused afterwards; it receives the SDK's
     * incoming-call broadcast.
     */
    private CallReceiver callReceiver = null;
    //for huanxin 
    private EMConnectionListener connectionListener;
    /**
     * Set by registerMessageListener, which makes a new listener each time it runs.
     */
    protected EMMessageListener messageListener = null;
    /**
     * Assigned only when EaseUI init succeeds in init, so it stays null until then and the
     * provider and notifier calls depend on it.
     */
    EaseUI easeUI;
    /**
     * The context from init, used to register receivers, build ApiClient and start LoginActivity.
     */
    Context context;
    // 表示是否正在进行视频通话
    public boolean videoCalling;
    // 表示是否正在进行语音通话
    public boolean voiceCalling;
    // 单例模式
    private static HuanxinManager instance = null;
    // 日志打印tag
    static String logTag = "huanxin";


    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private HuanxinManager() {
    }

    // 获取单例
    public static synchronized HuanxinManager getInstance() {
        // The method is synchronized, so concurrent first calls still create exactly one instance.
        if (instance == null) {
            instance = new HuanxinManager();
        }
        return instance;
    }

    // 根据环信的userid查本地用户，如没有则向服务器请求
    EaseUser buildEaseUser(String id) {
        // Loaded so that SaveUserInfoListener can turn a server conid into a constellation name.
        String[] constellations = ForeSeeApplication.context.getResources().getStringArray(
                R.array.constellations);
        // Returned immediately with only the id set; nick and avatar are filled only on a local
        // hit, so the first lookup of an unknown id yields a bare user while the server fetch
        // runs.
        EaseUser user = new EaseUser(id);

        ApiClient client = new ApiClient(context);

        DbManager db = x.getDb(ForeSeeApplication.dbConfig);
        try {
            NearByUser dbUser = db.selector(NearByUser.class).where("userName", "=", id).findFirst();
            if (dbUser != null) {
                user.setNick(dbUser.getNickName());
                user.setAvatar(dbUser.getAvatar());
            } else {
                // Asynchronous: the listener saves the fetched user and broadcasts an avatar
                // update, so later lookups of this id find it locally.
                client.getUserInfoData(id, new SaveUserInfoListener(this, constellations, db));
            }
        } catch (Exception e) {
        }

        // Query errors are swallowed above, so the caller still receives the bare user.
        return user;
    }


    /**
     * 初始化用户信息和通知栏的提供者
     */
    private void initProviders() {
        // user profile provider
        easeUI.setUserProfileProvider(new UserProfileProvider(this));
        // The notifier takes ticker text and the tap intent from NotificationInfoProvider.
        easeUI.getNotifier().setNotificationInfoProvider(new NotificationInfoProvider(this));
    }

    // 配置环信
    private EMOptions createOptions() {
        Log.d(logTag, "init HuanXin Options");
        EMOptions options = new EMOptions();
        // Requests acks on messages while turning delivery acks off on the next line.
        options.setRequireAck(true);
        options.setRequireDeliveryAck(false);
        return options;
    }


    private void registerListeners() {
        connectionListener = new ConnectionListener(this);

        // Listens for the SDK's own incoming-call action.
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }

        //注册通话广播接收者
        context.registerReceiver(callReceiver, callFilter);
        //注册连接监听
        EMClient.getInstance().addConnectionListener(connectionListener);

        // Adds the chat message listener after the call receiver and connection listener.
        registerMessageListener();

    }

    //初始化环信
    public void init(Context context) {
        EMOptions options = createOptions();
        // When EaseUI init reports failure nothing below runs, leaving easeUI and context null.
        if (EaseUI.getInstance().init(context, options)) {
            EMClient.getInstance().setDebugMode(true);
            easeUI = EaseUI.getInstance();
            this.context = context;
            initProviders();
            registerListeners();
        }
    }

    // 登录环信：账号为app的userid，密码与注册时(AccountCreateTask)相同
    public void login() {
        // AppConstants.userId must be set first, because it is the chat account name; the result
        // goes to ChatLoginCallback.
        EMClient.getInstance().login(AppConstants.userId, "123456", new ChatLoginCallback());
    }

    //重新储存最新联系人信息
    public void saveUser(NearByUser user) {
        try {
            NearByUser dbUser = ForeSeeApplication.db.selector(NearByUser.class)
                    .where("userName", "=", user.getUserName()).findFirst();
            // Inserts a new row; otherwise it copies all eight fields onto the stored row and
            // updates it in place.
            if (dbUser == null) {
                ForeSeeApplication.db.save(user);
            } else {
                dbUser.setUserName(user.getUserName());
                dbUser.setNickName(user.getNickName());
                dbUser.setRange(user.getRange());
                dbUser.setAge(user.getAge());
                dbUser.setAvatar(user.getAvatar());
                dbUser.setSex(user.getSex());
                dbUser.setLastLoginTime(user.getLastLoginTime());
                dbUser.setConstellation(user.getConstellation());
                ForeSeeApplication.db.update(dbUser);
            }
        } catch (Exception e) {
            // Database errors are only printed, so the caller gets no failure signal.
            e.printStackTrace();
        }
    }

    //重新储存最新联系人信息
    public void saveUserInfo(final UserInfoData user) {
        try {
            NearByUser dbUser = ForeSeeApplication.db.selector(NearByUser.class)
                    .where("userName", "=", user.getUserid()).findFirst();
            // A new row gets only the id, avatar and nickname, and an existing row keeps its other
            // columns unchanged.
            if (dbUser == null) {
                dbUser = new NearByUser();
                dbUser.setUserName(user.getUserid());
                dbUser.setAvatar(user.getAvatar());
                dbUser.setNickName(user.getNickname());
                ForeSeeApplication.db.save(dbUser);
            } else {
                dbUser.setUserName(user.getUserid());
                dbUser.setNickName(user.getNickname());
                dbUser.setAvatar(user.getAvatar());
                ForeSeeApplication.db.update(dbUser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * logout
     * <p/>
     * 挂断当前通话后登出环信
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // Hangs up any active call before the SDK logout starts.
        endCall();

        Log.d(logTag, "logout: " + unbindDeviceToken);
        // LogoutCallback logs each result and forwards it to callback when callback is not null.
        EMClient.getInstance().logout(unbindDeviceToken, new LogoutCallback(this, callback));
    }

    // 监测到帐号被移除
    protected void onAccountRemoved() {
        // FLAG_ACTIVITY_NEW_TASK is needed because starting an activity from a context that is not
        // an Activity requires it.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account_removed", true);
        context.startActivity(intent);

        AppUtils.showToast("当前账号被移除");
    }

    // 检测到账号在别处登录
    protected void onConflict() {
        // Unlike onAccountRemoved, this closes every tracked activity before opening the login
        // screen.
        ForeSeeApplication.finishAll();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("conflict", true);
        context.startActivity(intent);
    }

    // 注册消息监听
    protected void registerMessageListener() {
        // Each call registers one more listener with the SDK.
        messageListener = new MessageListener(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public EaseNotifier getNotifier(){
        return easeUI.getNotifier();
    }

    /**
     *  检测是否已经登录
     */
    public boolean isLoggedIn() {
        // Reflects whether the SDK still holds a previous login, not whether it is connected now.
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     *  清除User数据并logout
     */
    public void clearSessionAndLogout() {

        //logout huanxin
        AppUtils.putPreference(ForeSeeApplication.context, "last_username", "");
        // Clears the last-message preview that MessageListener writes.
        AppUtils.putPreference(ForeSeeApplication.context, "last_content", "");
        AppUtils.putPreference(ForeSeeApplication.context, "last_time", 0L);
        // Logout runs asynchronously and its result is ignored, so the steps below run without
        // waiting for it.
        logout(false, new NoopLogoutCallback(this));

        //logout userid
        AppConstants.userId = "";
        // Clears both the in-memory and the stored user id, so login needs a new id.
        AppUtils.putPreference(context, "userid", "");

        ForeSeeApplication.finishAll();

        try {
            // Failures while starting LoginActivity are printed and swallowed.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //挂断电话
    void endCall() {
        try {
            // Any exception is printed and swallowed, so logout still proceeds.
            EMClient.getInstance().callManager().endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
