/*
 * Process-wide state and fixed keys shared across screens. Mutable static fields hold the session:
 * the user, the login type, the chosen sign, the location and the fragment being shown. Constants
 * name broadcast actions, extra keys and storage folders. None of the fields is synchronised, and
 * any code may read or overwrite them.
 */
package com.mitetia.util;

import android.os.Environment;
import android.support.v4.app.Fragment;

public class AppConstants {
    /** The signed-in user's id (auid / userid). */
    public static String userId = "";
    /** Salt appended to every signed request before its MD5. */
    public static String signSalt = "f0r3s33";
    /** The chosen constellation, 0..11. */
    public static int constellationIndex;
    /** The user is newly registered. */
    public static boolean isNewUser;
    /** The log_type of the login. */
    public static String logType = "";
    /** FortuneDetailActivity has scrolled its header out of view. */
    public static boolean headerScrolledAway;
    /**
     * Both stay 0.0 until something assigns a location.
     */
    public static double latitude;
    public static double longitude;
    /** The fragment that ShowFragActivity shows. */
    public static Fragment currentFragment;

    public static final String actionLoginSucceed = "com.mitetia.action.LOGIN_SUCCEED";
    public static final String actionUpdateAvatar = "com.mitetia.action.UPDATE_AVATAR";
    public static final String isResultKey = "isResult";
    public static final String bidKey = "bid";
    public static final String apkUrlKey = "apk_url";
    public static final String customerServiceListKey = "customer_service_list";

    /**
     * Worked out once, when the class loads, from the external storage root; the images and apk
     * folders sit beneath it.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory() + "/foresee";
    public static final String imagesDir = rootDir + "/images";
    public static final String apkDir = rootDir + "/apk";

    /**
     * Package names of app market clients.
     */
    public static final String[] marketPackages = {"com.tencent.android.qqdownloader", "com.qihoo.appstore",
            "com.xiaomi.market", "com.huawei.appmarket", "com.wandoujia.phoenix2", "com.baidu.appsearch",
            "com.android.vending"};
}
