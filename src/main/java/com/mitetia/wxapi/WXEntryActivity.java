/*
 * Receives WeChat's reply to a login request: onCreate hands the launching intent to the WeChat
 * API, which calls back onResp. On success the auth code is signed with the current time and sent
 * to ApiClient.tokenLogin. Its WxLoginCallback reads the result and calls saveConstellation back
 * on this activity, which reuses the same loginService. A cancel or any other error just closes
 * the screen, and a receiver registered in onCreate and removed in onDestroy closes it once login
 * is reported.
 */
package com.mitetia.wxapi;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.mitetia.R;
import com.mitetia.receiver.LoginReceiver;
import com.mitetia.service.ApiClient;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.application.ForeSeeApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    private ApiClient loginService;
    private IWXAPI wxApi;
    /** Closes this screen when the next screen reports the login (AppConstants.actionLoginSucceed). */
    private LoginReceiver loginReceiver = new LoginReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_weixin_show);
        registerReceiver(loginReceiver, new IntentFilter(AppConstants.actionLoginSucceed));
        wxApi = WXAPIFactory.createWXAPI(this, ForeSeeApplication.appId, false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        finish();
    }
    
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 用户同意
                SendAuth.Resp newResp = (SendAuth.Resp) resp;
                // The millisecond time and the code are joined as time=...&token=...,
                // AppConstants.signSalt is appended and the whole is MD5-hashed; the same time and
                // token are sent with it, so the sign covers exactly those values.
                String time = String.valueOf(System.currentTimeMillis());
                final String token = newResp.code;
                final String sign = AppUtils.toMd5("time=" + time + "&token=" + token + AppConstants.signSalt);
                // loginService is created only here, so saveConstellation works only after a
                // successful response has reached this branch.
                loginService = new ApiClient(this);
                try {
                    loginService.tokenLogin(time, token, sign, new WxLoginCallback(WXEntryActivity.this));
                } catch (Exception e) {
                    // A failure to start the request is stored in preferences under wxLoginLog
                    // instead of being shown, and the screen stays open.
                    AppUtils.putPreference(WXEntryActivity.this, "wxLoginLog", e.getMessage());
                }
                // wxlogin is set to end whether or not the request started, and before its result
                // arrives.
                AppUtils.putPreference(WXEntryActivity.this, "wxlogin", "end");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(WXEntryActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Opens the app's own launch screen.
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }

    final void saveConstellation(int conid) {
        Map<String, Object> request = new HashMap<>();
        // conid is sent one higher than the index passed in, so index 0 goes out as 1.
        request.put("conid", conid + 1);
        // WxEmptyCallback ignores the reply.
        loginService.updateUserInfo(request, new WxEmptyCallback(this));
    }
}
