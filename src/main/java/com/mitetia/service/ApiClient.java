/*
 * Builds and sends the app's HTTP requests and routes each reply to a handler class that parses it
 * for a callback the caller supplies. Most requests are signed the same way: the request's
 * key=value pairs are joined, AppConstants.signSalt is appended, and the MD5 of that string is
 * sent as sign, in the query or in a JSON body. Several methods check connectivity first and
 * return without any callback when offline. The context and the shared gson are package-visible so
 * that handlers can reuse them.
 */
package com.mitetia.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApiClient {
    /**
     * Used here for network checks, preferences and the APK path, and used by handlers to show
     * toasts.
     */
    Context context;
    /**
     * One Gson instance, reused for request bodies and by the response handlers that map JSON to
     * models.
     */
    Gson gson;
    /**
     * Sent as type in the version check, both inside the signed string and in the body.
     */
    private final int typeOne = 1;
    private final int typeTwo = 2;

    public ApiClient(Context context) {
        this.context = context;
        gson = new Gson();
    }

    /**
     * Sends a signed GET recording that wish wid was seen by AppConstants.userId, and
     * JsonResultChecker takes the reply because there is no caller callback. For wid 5 and userId
     * "12", the signed string is "wid=5&auid=12" plus the salt, and the URL repeats those pairs
     * with &sign= appended.
     */
    public static void reportWishSeen(int wid, Context context) {
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }
        String userId = AppConstants.userId;
        String key = "wid=" + wid + "&auid=" + userId + AppConstants.signSalt;
        String signKey = AppUtils.toMd5(key);
        String url = ApiUrls.wishSeeUrl + "wid=" + wid + "&auid=" + userId + "&sign=" + signKey;

        RequestParams params = new RequestParams(url);
        x.http().get(params, new JsonResultChecker());
    }

    /**
     * Has no connectivity check. The sign covers only albumid, and the raw reply reaches callback
     * through StringResponseHandler.
     */
    public void deleteAlbum(int albumId,final StringCallback callback) {

        String keys = "albumid=" + albumId + AppConstants.signSalt;
        String md5Key = AppUtils.toMd5(keys);

        RequestParams params = new RequestParams(ApiUrls.albumDelUrl);
        params.addParameter("albumid", albumId);
        params.addParameter("sign", md5Key);
        params.setConnectTimeout(5000);
        x.http().get(params, new StringResponseHandler(this, callback));
    }

    /**
     * 获取星座详解
     */
    public void getConstellation(final int constellationId, ConstellationCallback callback) {
        // The request is unsigned, and it returns silently when offline, so the callback never
        // hears about it. platform is fixed at 1, and the raw body reaches the
        // ConstellationCallback as a StringCallback.
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }
        RequestParams params = new RequestParams(ApiUrls.depthResolveInfoUrl);
        params.setConnectTimeout(5000);
        params.addParameter("constellation", constellationId);
        params.addParameter("platform", 1);

        x.http().get(params, new StringResponseHandler(this, callback));
    }

    /**
     * 检查版本更新
     */
    public void checkVersionUpdate(VersionCallback callback) {
        int versionCode = AppUtils.getVersionCode(context);
        String channelName = AppUtils.getChannelId(context);
        // Without a channel name, no update check is sent and the callback is never called.
        if (TextUtils.isEmpty(channelName)) {
            return;
        }
        // The channel id is whatever follows the last underscore of the channel name, so "store_7"
        // gives 7. A name without "_" is parsed whole, because lastIndexOf returns -1 and the
        // substring starts at 0; non-digits there throw NumberFormatException.
        int channelId = Integer.parseInt(channelName.substring(channelName.lastIndexOf("_") + 1));
        // MD5 of the installed APK, cached per version code by getApkMd5; it may be empty.
        String md5 = getApkMd5();

        // The sign fixes the order versionNo, channelNo, old_md5, type. The body comes from a
        // HashMap, so its JSON key order is not guaranteed.
        String keys = "versionNo=" + versionCode + "&channelNo=" + channelId + "&old_md5=" + md5 + "&type="+typeOne + AppConstants.signSalt;

        String md5Key = AppUtils.toMd5(keys);
        Map<String, Object> map = new HashMap<>();
        map.put("versionNo", versionCode);
        map.put("channelNo", channelId);
        map.put("old_md5", md5);
        map.put("type", typeOne);
        map.put("sign", md5Key);
        String postContent = gson.toJson(map);

        Log.e("TAG", "getVersionUpdate: 版本更新：" + postContent);

        RequestParams params = new RequestParams(ApiUrls.versionUpdateUrl);
        params.setBodyContent(postContent);
        x.http().post(params, new VersionResponseHandler(this, callback));
    }

    public void getFortuneList(FortuneCallback callback) {

        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }

        RequestParams params = new RequestParams(ApiUrls.constellationInfoUrl);
        params.setConnectTimeout(5000);
        x.http().get(params, new StringResponseHandler(this, callback));
    }

    /**
     * 下载APK
     */
    public void downloadApk(String url, DownloadCallback callback) {
        // Saves to the fixed path apkDir/foresee.apk with auto-resume, so every download targets
        // the same file.
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(AppConstants.apkDir + "/foresee.apk");
        params.setAutoResume(true);
        x.http().get(params, new ApkDownloadCallback(this, callback));
    }

    public void getComments(String userId,CommentCallback callback) {
        String key = "auid=" + userId + AppConstants.signSalt;
        String signKey = AppUtils.toMd5(key);
        // The pairs are appended to the base URL with no separator, so the base URL must supply
        // its own '?' or '&'. The other auid-signed URLs below are built the same way.
        String url = ApiUrls.dynamicGossipListUrl + "auid=" + userId + "&sign=" + signKey;
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        x.http().get(params, new CommentResponseHandler(this, callback));
    }

    /**
     * Uses the same auid signing as getComments. ServiceItemResponseHandler parses the list and
     * silently drops error replies.
     */
    public void getCustomerServiceItems(final String userId,ServiceItemCallback callback) {
        String key = "auid=" + userId + AppConstants.signSalt;
        String signKey = AppUtils.toMd5(key);
        String url = ApiUrls.backPushListUrl + "auid=" + userId + "&sign=" + signKey;

        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);

        x.http().get(params, new ServiceItemResponseHandler(this, callback));
    }

    public void getDynamicMessages(final String userId,DynamicMessageCallback callback) {
        String key = "auid=" + userId + AppConstants.signSalt;
        String signKey = AppUtils.toMd5(key);

        String url = ApiUrls.dynamicMessageListUrl + "auid=" + userId + "&sign=" + signKey;
        Log.e("url", "动态消息Url：" + url);

        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        x.http().get(params, new DynamicMessageResponseHandler(this, callback));
    }

    public void getGossipInfo(String userId,GossipInfoCallback callback) {
        // Unlike the other auid requests, this one returns silently when offline.
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }

        String key = "auid=" + userId + AppConstants.signSalt;
        String signKey = AppUtils.toMd5(key);
        String url = ApiUrls.gossipInfoUrl + "auid=" + userId + "&sign=" + signKey;
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);
        x.http().get(params, new GossipInfoResponseHandler(this, callback));
    }

    /**
     * 获取用户信息
     */
    public void getUserInfoData(final String userid, UserInfoCallback callback) {
        String keys = "userid=" + userid + AppConstants.signSalt;
        String signKey = AppUtils.toMd5(keys);

        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }

        // This base URL gets its '?' added here, unlike the auid URLs above.
        String url = ApiUrls.userInfoUrl + "?userid=" + userid + "&sign=" + signKey ;
        RequestParams params = new RequestParams(url);

        x.http().get(params, new UserInfoResponseHandler(this, callback));
    }

    /**
     * 从服务器获取相册列表
     */
    public void getAlbumList(final String userId,AlbumListener callback) {
        // Signs userid only, and the parameters go into the query through addParameter.
        // AlbumListResponseHandler parses the reply into AlbumModel objects.
        String keys = "userid=" + userId + AppConstants.signSalt;
        String md5Key = AppUtils.toMd5(keys);

        RequestParams params = new RequestParams(ApiUrls.albumInfoUrl);
        params.addParameter("userid", userId);
        params.addParameter("sign", md5Key);
        params.setConnectTimeout(6000);

        x.http().get(params, new AlbumListResponseHandler(this, callback));
    }

    /**
     * 下载头像
     */
    public void downloadAvatar(String url,FileResultListener resultListener) {

        RequestParams avatarParams = new RequestParams(url);
        // Saved to the fixed path imagesDir/avatar.jpg, so each new download reuses the same file.
        avatarParams.setSaveFilePath(AppConstants.imagesDir + "/avatar.jpg");
        avatarParams.setAutoResume(true);
        avatarParams.setConnectTimeout(5000);
        x.http().get(avatarParams, new FileDownloadCallback(this, resultListener));
    }

    public void getServiceItemDetail(String bid,String auid, ServiceItemDetailCallback callback) {
        // The sign covers bid and then auid, in the same order as the query.
        String keys = "bid=" + bid + "&auid=" + auid + AppConstants.signSalt;
        String md5Key = AppUtils.toMd5(keys);

        String url = ApiUrls.backPushDetailsUrl + "bid=" + bid + "&auid=" + auid + "&sign=" + md5Key;

        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(5000);

        x.http().get(params, new ServiceItemDetailResponseHandler(this, callback));
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(String phoneNum, String md5Sign, VerificationCodeCallback callback) {
        // The caller computes md5Sign, and this method only sends it along with the phone number.
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }

        RequestParams params = new RequestParams(ApiUrls.codeUrl);
        params.setConnectTimeout(5000);
        params.addParameter("phone_number", phoneNum);
        params.addParameter("sign", md5Sign);

        Log.e("TAG", "getVerificationCode: 验证码：" + ApiUrls.codeUrl + "?phone_number=" + phoneNum + "&sign=" + md5Sign);
        x.http().get(params, new StringResponseHandler(this, callback));
    }

    /**
     * 手机号验证码登录
     */
    public void login(String phoneNum, String verifyCode, String md5Sign, LoginCallback callback) {

        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }

        RequestParams params = new RequestParams(ApiUrls.phoneLoginUrl);
        params.setConnectTimeout(5000);

        // LinkedHashMap keeps insertion order, so the JSON body lists phone_number, check_code and
        // sign in that order.
        Map<String, Object> infoMap = new LinkedHashMap<>();
        infoMap.put("phone_number", phoneNum);
        infoMap.put("check_code", verifyCode);
        infoMap.put("sign", md5Sign);
        params.setBodyContent(gson.toJson(infoMap));
        params.setHeader("platform", Integer.toString(1));

        x.http().post(params, new StringResponseHandler(this, callback));
    }

    /**
     * 使用 token 登录
     */
    public void tokenLogin(String time, String token, String md5Sign, TokenLoginCallback callback) {
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }

        // Posts to weixinLoginUrl with the sign the caller computed. LoginResponseHandler shows a
        // toast on both success and failure.
        RequestParams params = new RequestParams(ApiUrls.weixinLoginUrl);
        params.setConnectTimeout(5000);

        Map<String, Object> infoMap = new LinkedHashMap<>();
        infoMap.put("time", time);
        infoMap.put("token", token);
        infoMap.put("sign", md5Sign);
        params.setBodyContent(gson.toJson(infoMap));
        params.setHeader("platform", Integer.toString(1));

        x.http().post(params, new LoginResponseHandler(this, callback));
    }

    public void postReport(HashMap<String, Object> jsonMap, StringCallback callback) {
        String md5Key;
        // The sign covers type, btype, userid and value in that order, and a missing key is
        // concatenated as "null" rather than failing. An empty map is signed over the empty
        // string, without the salt.
        if (!jsonMap.isEmpty()) {

            String key = "type=" + jsonMap.get("type") + "&btype=" + jsonMap.get("btype") +
                    "&userid=" + jsonMap.get("userid") + "&value=" + jsonMap.get("value") + AppConstants.signSalt;

            md5Key = AppUtils.toMd5(key);
        } else {
            md5Key = AppUtils.toMd5("");
        }
        // sign is added to the caller's own map, so that map is changed after the call.
        jsonMap.put("sign", md5Key);
        String postContent = gson.toJson(jsonMap);
        RequestParams params = new RequestParams(ApiUrls.reportAddUrl);
        params.setBodyContent(postContent);
        // OkResponseHandler calls back only with "ok", and only when error_code is 0 and result is
        // ok.
        x.http().post(params, new OkResponseHandler(this, callback));
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(Map<String, Object> infoMap, UpdateUserCallback callback) {

        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }

        RequestParams params = new RequestParams(ApiUrls.modifyUserUrl);
        params.setConnectTimeout(5000);

        // The sign covers only userid and log_type from AppConstants, not the fields being
        // changed.
        String keys = "userid=" + AppConstants.userId + "&log_type=" + AppConstants.logType;
        String md5Key = AppUtils.toMd5(keys + AppConstants.signSalt);
        // These keys overwrite any entries with the same names in the caller's map, which this
        // method modifies.
        infoMap.put("userid", AppConstants.userId);
        infoMap.put("log_type", AppConstants.logType);
        infoMap.put("sign", md5Key);

        // A new user without an explicit conid gets the zero-based constellationIndex shifted to
        // one-based, so index 0 becomes conid 1.
        if (AppConstants.isNewUser && infoMap.get("conid") == null) {
            infoMap.put("conid", (AppConstants.constellationIndex + 1));
        }

        String postContent = gson.toJson(infoMap);
        Log.e("TAG", "updateUserInfo: 用户信息更新：" + postContent);
        params.setBodyContent(postContent);

        x.http().post(params, new StringResponseHandler(this, callback));
    }

    /**
     * 相册图片上传服务器
     */
    public void uploadAlbumImages(Map<String, Object> infoMap, AlbumListener callback) {

        // The sign covers userid only, and the caller's map gains userid and sign.
        String keys = "userid=" + AppConstants.userId + AppConstants.signSalt;

        String md5Key = AppUtils.toMd5(keys);

        RequestParams requestParams = new RequestParams(ApiUrls.albumAddUrl);

        infoMap.put("userid", AppConstants.userId);
        infoMap.put("sign", md5Key);

        requestParams.setBodyContent(gson.toJson(infoMap));
        // The ten-second connect timeout is longer than the five or six seconds used elsewhere,
        // and the reply is parsed as an album list.
        requestParams.setConnectTimeout(10000);

        x.http().post(requestParams, new AlbumListResponseHandler(this, callback));
    }

    /**
     * Returns the installed APK's MD5. It hashes the file only when the stored version_code is 0
     * or differs from the running version code, and otherwise reads the apk_md5 preference. If
     * hashing fails, it returns an empty string.
     */
    private String getApkMd5() {

        int localVersion = AppUtils.getPreference(context, "version_code", 0);
        String localMd5 = "";
        if (localVersion == 0 || localVersion != AppUtils.getVersionCode(context)) {
            //保存安装包MD5值,应用更新时将覆盖
            AppUtils.putPreference(context, "version_code", AppUtils.getVersionCode(context));

            // getPackageResourcePath gives the path of the installed APK file.
            File apkFile = new File(context.getApplicationContext().getPackageResourcePath());
            try {
                String md5 = MD5.md5(apkFile);
                localMd5 = md5;
                AppUtils.putPreference(context, "apk_md5", md5);

            } catch (Exception exception) {
                exception.printStackTrace();
                localMd5 = "";
            }
        } else {
            if (localVersion == AppUtils.getVersionCode(context)) {
                localMd5 = AppUtils.getPreference(context, "apk_md5", "");
            }
        }

        return localMd5;
    }
}
