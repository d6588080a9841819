/*
 * Login screen for phone number plus SMS code, with a WeChat login option. onCreate scales the
 * layout, creates the 60-second countdown, registers a receiver for the login-succeeded action,
 * creates the ApiClient and then runs initViews; onDestroy unregisters the receiver. Button clicks
 * reach onClick through xUtils @Event, which validates input before requestCode or loginWithCode.
 * Each request carries an MD5 sign of its parameters plus AppConstants.signSalt, and its result
 * goes to a listener class holding this activity. WeChat login disables its button while it waits,
 * and onResume enables it again and hides any open loading dialog.
 */
package com.mitetia.activity.welcome;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mitetia.R;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.base.BaseActivity;
import com.mitetia.chat.HuanxinManager;
import com.mitetia.service.ApiClient;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.util.LoadingDialog;
import com.mitetia.util.ScreenScaler;
import com.mitetia.view.NormalDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    @ViewInject(R.id.main_layout)
    RelativeLayout rootLayout;

    @ViewInject(R.id.btn_call_code)
    Button getCodeButton;
    @ViewInject(R.id.edit_input_code)
    private EditText codeEdit;
    @ViewInject(R.id.edit_input_phone)
    private EditText phoneEdit;
    @ViewInject(R.id.btn_login)
    private Button loginButton;
    @ViewInject(R.id.btn_clear_phone)
    ImageView clearPhoneImage;

    @ViewInject(R.id.wechat_login_btn)
    private ImageView wechatLoginButton;
    /**
     * Created in onCreate and started on each successful send-code click.
     */
    private LoginCountdownTimer countDownTimer;

    private String phone;
    private String code;

    private ApiClient loginService;
    private Animation shakeAnimation;
    String tag = "LoginActivity";
    LoadingDialog loadingDialog;
    private IntentFilter receiverFilter = null;
    /**
     * Set once the conflict dialog has been shown, so a later initViews call on this instance does
     * not show it again.
     */
    private boolean conflictHandled;
    /**
     * Built with the field so onCreate can register it before any view setup.
     */
    private BroadcastReceiver loginReceiver = new LoginFinishReceiver(this);

    /**
     * Sends only conid, stored as newId plus one (index 0 sends 1), and passes the result to a
     * NoopResultCallback holding this activity.
     */
    final void saveConstellation(final int newId) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("conid", newId+1);
        loginService.updateUserInfo(payload, new NoopResultCallback(this));
    }

    /**
     * Closes the login screen once the next screen is started.
     */
    final void exitLogin() {
        finish();
        animateBack();
    }

    /**
     * 处理晃动效果
     */
    private void startShake(View view) {
        // A null view is ignored; shakeAnimation is loaded in initViews, which onCreate runs
        // before any click can arrive.
        if (view != null)
            view.startAnimation(shakeAnimation);
    }

    /**
     * 获取验证码请求网络
     */
    private void requestCode(String phone) {
        // The sign is MD5 of "phone_number=" plus the phone, with signSalt appended and no separator.
        // The request sends the phone field, which onClick sets to this same value just before
        // calling.
        String rawSign = "phone_number=" + phone + AppConstants.signSalt;
        String sign = AppUtils.toMd5(rawSign);

        loginService
                .sendVerificationCode(
                        this.phone,
                        sign,
                        new SmsCodeListener(this));
    }

    /**
     * 通过验证码登录请求网络
     */
    private void loginWithCode(String phone, String code) {

        // The loading dialog is shown before the request; onResume dismisses it if it is still
        // showing.
        loadingDialog.showLoading();

        // Fields are joined as phone_number=P&check_code=C, then the salt is appended with no
        // separator; e.g. phone 13800000000 and code 1234 hash
        // "phone_number=13800000000&check_code=1234" plus the salt.
        String rawSign = "phone_number=" + phone + "&check_code=" + code + AppConstants.signSalt;
        String sign = AppUtils.toMd5(rawSign);
        loginService.login(
                phone,
                code,
                sign,
                new PhoneLoginListener(this));
    }

    private void initViews() {
        // The conflict dialog appears only when the launching intent carries conflict=true and
        // this instance has not handled it yet.
        if (getIntent().getBooleanExtra("conflict", false)&&(! conflictHandled)) {
            showConflictDialog();
        }

        // Created only when absent, so every caller shares one dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        //震动效果
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        rootLayout.setOnTouchListener(new LoginTouchListener(this));

        codeEdit.setOnFocusChangeListener(new LoginCodeFocusListener(this));
        phoneEdit.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
    }

    private void showConflictDialog() {
        conflictHandled = true;
        // The HuanxinManager logout runs before the dialog is shown, asking the user to log in
        // again.
        HuanxinManager.getInstance().logout(false, null);

        // The dialog cannot be cancelled, so the user must pick re-login or cancel.
        new NormalDialog(this).builder().setMsg(getResources().getString(R.string.conflicted))
                .setPositiveButton(getResources().getString(R.string.re_login), new LoginAppClickListener(this))
                .setNegativeButton(getResources().getString(R.string.cancel), new LoginEmptyClickListener(this))
                .setCancelable(false).show();
    }

    @Event(value = {R.id.btn_call_code, R.id.btn_login, R.id.wechat_login_btn}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_call_code:
                phone = phoneEdit.getText().toString().trim();
                // Checks run in order: non-empty, phone format, network; each failure shows its
                // own toast, and the countdown starts only when all pass, just before the request.
                if (!TextUtils.isEmpty(phone)) {
                    if (AppUtils.isPhoneNumber(phone)) {
                        if (!AppUtils.isNetworkAvailable(this)) {
                            AppUtils.showToast("当前网络不可用！");
                        } else {
                            countDownTimer.start();
                            requestCode(phone);
                        }
                    } else {
                        AppUtils.showToast(getResources().getString(R.string.phone_error));
                    }
                } else {
                    AppUtils.showToast(getResources().getString(R.string.phone_empty));
                }
            break;

            case R.id.btn_login: {
                phone = phoneEdit.getText().toString().trim();
                code = codeEdit.getText().toString().trim();

                // Each failed check shows a toast, shakes the login button and returns with no
                // request; an empty phone is reported before an empty code.
                if (TextUtils.isEmpty(phone)) {
                    AppUtils.showToast(getString(R.string.phone_empty));
                    startShake(loginButton);
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    AppUtils.showToast(getString(R.string.code_empty));
                    startShake(loginButton);
                    return;
                }

                if (AppUtils.isPhoneNumber(phone)) {
                    loginWithCode(phone, code);
                } else {
                    AppUtils.showToast(getResources().getString(R.string.phone_error));
                    startShake(loginButton);
                }

            }
            break;

            case R.id.wechat_login_btn: {

                // A new API object is made on each click, with appId and true as its arguments.
                IWXAPI api = WXAPIFactory.createWXAPI(this, ForeSeeApplication.appId, true);
                if (api.isWXAppInstalled()) {
                    loadingDialog.showLoading();

                    // The button stays disabled until onResume, which blocks a second request
                    // while the auth request is pending.
                    wechatLoginButton.setEnabled(false);
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                } else {
                    AppUtils.showToast("未安装微信客户端");
                }
            }
            break;
        }


    }

    /**
     * The filter is built once with the highest priority; each call adds the login-succeeded
     * action and registers loginReceiver again, and onCreate calls it once.
     */
    public void registerLoginReceiver() {
        if (receiverFilter == null) {
            receiverFilter = new IntentFilter();
            receiverFilter.setPriority(Integer.MAX_VALUE);
        }

        receiverFilter.addAction(AppConstants.actionLoginSucceed);
        registerReceiver(loginReceiver, receiverFilter);
    }

    @Override
    public void onBackPressed() {
        // When isResultKey is 1 the screen returns result code 4354 and finishes with the forward
        // animation; a missing extra reads -1 and falls back to normal back handling.
        int isResult = getIntent().getIntExtra(AppConstants.isResultKey, -1);
        if (isResult == 1) {
            this.setResult(4354, null);
            this.finish();
            this.animateForward();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenScaler.scaleViewTree(findViewById(R.id.main_layout), ScreenScaler.getScaleFactor(this), 0);

        // 60,000 ms in total with a tick every 1,000 ms.
        countDownTimer = new LoginCountdownTimer(this, 60000L, 1000L);
        registerLoginReceiver();
        loginService = new ApiClient(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in onCreate.
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Closes a loading dialog left open by a login or WeChat request once the screen is back
        // in front.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        wechatLoginButton.setEnabled(true);


    }
}
