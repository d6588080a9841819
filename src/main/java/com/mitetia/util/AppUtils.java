/*
 * Static helpers for dates and ages, zodiac signs, device and app info, default SharedPreferences
 * values, MD5 signing, network checks, toasts and the local wish list. The wish-list path starts
 * in requestWishList, which signs the current user id with AppConstants.signSalt and fetches the
 * list over xUtils HTTP into WishListCallback. syncWishList then refreshes the nickname and avatar
 * of every stored WishBeanList row through ApiClient and WishBeanUpdater. Database access goes
 * through ForeSeeApplication.db, except saveToDb, which gets a DbManager from
 * ForeSeeApplication.dbConfig. Many helpers handle failure by printing the stack trace and
 * returning a default value.
 */
package com.mitetia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.mitetia.R;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.WishBeanList;
import com.mitetia.service.ApiClient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppUtils {

    /**
     * Computed once, when the class loads, from the primary external storage directory.
     */
    public static String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 获取当前年份
     *
     * @return
     */
    public static int getCurrentYear() {
        Time time = new Time();
        time.setToNow();
        return time.year;
    }

    /**
     * 获取当前月份
     *
     * @return
     */
    public static int getCurrentMonth() {
        Time time = new Time();
        time.setToNow();
        // Time.month counts from 0, so adding 1 gives 1 for January and 12 for December.
        return time.month + 1;
    }

    /**
     * 获取当前日
     *
     * @return
     */
    public static int getCurrentDay() {
        Time time = new Time();
        time.setToNow();
        return time.monthDay;
    }

    /**
     * 校验手机号是否合法
     *
     * @param tel
     * @return
     */
    public static boolean isPhoneNumber(String tel) {
        // Accepts exactly 11 digits that start with 1 followed by 3, 4, 5, 7 or 8; "13800000000"
        // matches and "12800000000" does not.
        return Pattern.compile("^1(3|5|7|8|4)\\d{9}").matcher(tel).matches();  // 验证手机号
    }


    /**
     * 将存入数据库中的生日信息转换成年龄
     *
     * @param birthday 2015-11-11
     * @return age 5
     */
    public static String getAgeFromBirthday(String birthday) {
        // An empty or unparseable birthday returns "0", and so does a birthday later than today.
        String age = null;
        try {
            if (TextUtils.isEmpty(birthday)) {
                return "0";
            } else {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date date = df.parse(birthday);
                // Formatting and re-parsing today drops the time of day, so both dates sit at
                // midnight and the difference is whole days.
                Date now = df.parse(df.format(new Date()));

                if (date.getTime() > now.getTime()) {
                    age = "0";
                } else {
                    // Counts the day itself, then divides by 365. For 2015-11-11 to 2020-11-11
                    // that is 1827 + 1 = 1828 days, 1828 / 365 = 5.008, formatted "5.01",
                    // truncated to 5.
                    long days = (now.getTime() - date.getTime()) / (1000 * 3600 * 24) + 1;
                    // Locale.US keeps a dot as the decimal separator, so the Double parse on the
                    // next line can read the text.
                    age = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format((float) days / 365);
                    age = TextUtils.isEmpty(age) ? "0" : String.valueOf(new Double(age).intValue());
                }
            }
        } catch (ParseException e) {
            age = "0";
            e.printStackTrace();
        }
        return age;
    }

    /**
     * 查找星座的下标值，用于合盘列表
     *
     * @param signName
     * @return
     */
    public static int getZodiacIndex(String signName) {
        String[] con = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
                "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
        // Names not in the list return 0, the same index as 白羊座.
        int result = 0;
        for (int i = 0; i < con.length; i++) {
            if (con[i].equals(signName)) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * 拿到 生日输入 返回 星座
     *
     * @param month 生日月份
     * @param day   生日日子
     */
    public static String getZodiacSign(int month, int day) {
        String[] sign = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
                "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
                "天蝎座", "射手座", "摩羯座"};

        // Cut-off day per month. A day below the cut-off keeps the sign that starts in the
        // previous month, otherwise the sign moves forward. March 25 gives 25 >= 21, index 3, 白羊座;
        // December 25 gives index 12, which is why 摩羯座 also appears last. The month must be 1 to
        // 12.
        int[] limitDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int signIndex;

        if (day < limitDays[month - 1]) {
            signIndex = month - 1;
        } else {
            signIndex = month;
        }
        return sign[signIndex];
    }

    /**
     * Pixel width of the default display, read through a WindowManager taken from the given
     * context.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取App版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Returned unchanged when the package lookup throws.
        int versionCode = 1;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取App版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Returned as "" when the package lookup throws.
        String versionName = "";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * SharedPreference 存储
     *
     * @param context
     * @param key
     * @param object
     * @return
     */
    public static synchronized <T> boolean putPreference(Context context, String key,
                                                         T object) {
        // Values other than Boolean, Integer, String or Long write nothing, yet commit still runs
        // and returns its result. Both preference methods are synchronized on the AppUtils class.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    /**
     * SharedPreference 取出
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static synchronized <T> T getPreference(Context context, String key,
                                                   T defaultObject) {
        // The type of defaultObject picks the getter; a null default or any other type returns
        // null.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        T result = null;
        if (defaultObject instanceof Boolean) {
            result = (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultObject));
        } else if (defaultObject instanceof Integer) {
            result = (T) Integer.valueOf(sp
                    .getInt(key, (Integer) defaultObject));
        } else if (defaultObject instanceof String) {
            result = (T) sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Long) {
            result = (T) Long.valueOf(sp.getLong(key, (Long) defaultObject));
        }
        return result;
    }

    /**
     * 对字符串进行MD5摘要，返回大写的十六进制字符串
     *
     * @param text
     * @return
     */
    public static String toMd5(String text) {
        // Returns "" when MD5 is unavailable, and otherwise 32 uppercase hex digits. The input
        // bytes use the platform default charset.
        StringBuffer md5St = new StringBuffer("");
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(text.getBytes());
            byte[] b = md5.digest();
            for (int i = 0; i < b.length; i++) {
                int stOfOne = b[i];
                // Bytes are signed: -1 becomes 255 and is written "ff"; 10 gets a leading zero and
                // is written "0a".
                if (stOfOne < 0) {
                    stOfOne += 256;
                }
                if (stOfOne < 16) {
                    md5St.append("0");
                }
                md5St.append(Integer.toHexString(stOfOne));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5St.toString().toUpperCase();
    }


    /**
     * 获取网络状态
     *
     * @param ctx
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context ctx) {
        // Returns false for a null context and when there is no active network.
        if (ctx != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }

        return false;
    }

    // 将long类型的时间转换为字符串 yyyy-MM-dd HH:mm:ss
    public static String formatDateTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(time));
    }

    // 将long类型的时间转换为字符串 HH : mm
    public static String formatHourMinute(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH : mm");
        return format.format(new Date(time));
    }

    // 将字符串类型的时间转换为long
    public static long parseDateTime(String time) {
        // Stays -1 when the text does not match yyyy-MM-dd HH:mm:ss.
        long result = -1L;
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        try {
            result = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void showToast(String text) {
        Toast.makeText(ForeSeeApplication.context, text, Toast.LENGTH_SHORT).show();
    }

    /** Ends the calling thread's looper once a toast shown from it has had its time. */
    public static void quitLooperAfterToast() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Looper.myLooper().quitSafely();
            }
        }, 3000);
    }


    // 将字符串类型的时间 yyyy-MM-dd HH:mm:ss 转换为友好类型字符串
    public static String getTimeAgo(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting and re-parsing now drops milliseconds, so both times have the same second
        // precision.
        String data = format.format(new Date(System.currentTimeMillis()));
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date time = format.parse(dateTime);
            Date now = format.parse(data);
            // Default result is the bare date; the branches below replace it for times less than 2
            // days old.
            data = timeFormat.format(new Date(time.getTime()));
            long datetime = now.getTime() - time.getTime();
            formatHourMinute(time.getTime());

            // Splits the elapsed time into days, hours and minutes. For 10:00:00 against 12:30:00
            // on the same day, 9,000,000 ms gives 0 days, 2 hours and 30 minutes, so the result is
            // "2小时前".
            long days = datetime / (1000 * 60 * 60 * 24);
            long hours = (datetime - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (datetime - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            Log.i("=========", days + "天" + hours + "小时" + minutes + "分");
            if (days == 0 && hours == 0 && minutes < 1) {
                data = "刚刚";
            } else if (days == 0 && hours == 0 && minutes >= 1) {
                data = minutes + "分钟前";
            } else if (days == 0 && hours >= 1) {
                data = hours + "小时前";
            } else if (days >= 1 && days < 2) {
                data = days + "天前";
            }
        } catch (Exception e) {
            // Any unparseable input returns null rather than a date.
            data = null;
        }
        return data;
    }

    /**
     * 获取渠道名号
     *
     * @param context
     * @return
     */
    public static String getChannelId(Context context) {
        // Reads a string from the application's manifest meta-data; returns null when the context,
        // the meta-data or the key is missing, or when the lookup fails.
        if (context != null) {
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (ai != null && ai.metaData != null) {
                        return ai.metaData.getString("UMENG_CHANNEL");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据http请求返回的数据在数据库中创建合盘列表
     *
     * @param handler
     */
    public static void requestWishList(Context context, Handler handler) {
        // Without a network only a toast is shown, and WishListCallback never runs.
        if (!isNetworkAvailable(context)) {
            showToast(context.getString(R.string.network_failure));
        } else {
            String userId = AppConstants.userId;
            // The signature is uppercase MD5 of "auid=" + userId + signSalt. The salt is part of the hash
            // but not of the URL.
            String md5 = toMd5("auid=" + userId + AppConstants.signSalt);
            // For a userId of 42 the query becomes auid=42&sign= followed by the uppercase MD5 of
            // "auid=42" plus the salt.
            final String url = ApiUrls.dynamicWishBottleListUrl + "auid=" + userId + "&sign=" + md5;

            Log.i("=====auid", url);
            RequestParams params = new RequestParams(url);

            // The response goes to WishListCallback, which stores the rows and then notifies
            // handler.
            x.http().get(params, new WishListCallback(handler));
        }
    }


    /**
     * 同步WishBeanList数据库中的头像信息和昵称信息
     *
     * @param context
     */
    public static void syncWishList(ApiClient client, Context context) {

        //数据库查询
        List<WishBeanList> list = null;
        try {
            // Loads every WishBeanList row, whatever its bauid, and issues one user-info request
            // per row. Each row is updated as its callback arrives.
            list = ForeSeeApplication.db.findAll(WishBeanList.class);

            if (list != null && list.size() > 0) {
                //同步WishBeanList数据库中的头像信息和昵称信息
                for (WishBeanList wishBeanList : list) {
                    //查询昵称、头像更新数据库
                    client.getUserInfoData(wishBeanList.getAuid(), new WishBeanUpdater(wishBeanList));

                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }

    }


    public static void saveToDb(Object entity) {
        // Gets its DbManager from the config on every call, unlike the other methods, which use
        // the shared ForeSeeApplication.db.
        DbManager db = x.getDb(ForeSeeApplication.dbConfig);
        try {
            db.save(entity);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
