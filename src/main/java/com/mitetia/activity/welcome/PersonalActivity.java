/*
 * Two-step profile setup: a nickname and avatar fragment, then a birthday fragment, swapped into
 * content_view. setupFragments reads userId from the intent, shows the nick fragment under the tag
 * "nick", and links fragment and button events to listener classes holding this activity. Those
 * listeners share its package-visible fields: nickValid, birthDone, avatarUrl, sex, nickname, age
 * and birthday. saveProfile sends these fields with the constellation id to the server. Back on
 * the birthday step slides back to the nickname step, while back on the nickname step shows a
 * save-hint dialog.
 */
package com.mitetia.activity.welcome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.base.BaseFragmentActivity;
import com.mitetia.fragment.register.ChooseBirthFragment;
import com.mitetia.fragment.register.ChooseNickFragment;
import com.mitetia.service.ApiClient;
import com.mitetia.util.AppConstants;
import com.mitetia.util.LoadingDialog;
import com.mitetia.util.ScreenScaler;
import com.mitetia.view.SaveHintDialog;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_personal)
public class PersonalActivity extends BaseFragmentActivity {
    @ViewInject(R.id.personal_layout)
    private RelativeLayout rootLayout;
    @ViewInject(R.id.back_btn)
    private ImageView backIcon;
    @ViewInject(R.id.header_background)
    ImageView headerBackground;
    @ViewInject(R.id.title_text)
    TextView titleText;
    @ViewInject(R.id.next_btn)
    TextView nextButton;
    @ViewInject(R.id.status_icon)
    ImageView statusIcon;
    @ViewInject(R.id.skip_btn)
    TextView skipButton;
    @ViewInject(R.id.content_layout)
    RelativeLayout contentLayout;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private ChooseNickFragment nickFragment;
    ChooseBirthFragment birthFragment;

    Fragment currentFragment;

    LoadingDialog loadingDialog;
    boolean nickValid = false;
    boolean birthDone = false;
    String avatarUrl = "";
    int sex = 1;
    String nickname = "";
    public int age = 0;
    public String birthday = "";
    /**
     * Makes the delayed handler message go out only once per instance, on the first onResume.
     */
    private boolean firstResume = true;

    private String userId = "";

    public String displayDate = "";

    public int selectedIndex = -1;
    SaveHintDialog saveHintDialog;

    /**
     * Message codes for PersonalHandler; this class sends only loginSucceedMessageCode, from
     * onResume.
     */
    int quitMessageCode = 101, loginSucceedMessageCode = 102;

    Handler handler = new PersonalHandler(this);


    private void setupFragments() {

        initHeader();
        // The userId extra reaches the nick fragment through its arguments bundle under the same
        // key.
        userId = getIntent().getStringExtra("userId");
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        nickFragment = new ChooseNickFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        nickFragment.setArguments(bundle);
        birthFragment = new ChooseBirthFragment();
        // onActivityResult finds this fragment again by the "nick" tag.
        fragmentTransaction.replace(R.id.content_view, nickFragment, "nick");
        fragmentTransaction.commit();
        currentFragment = nickFragment;
        titleText.setText("编辑昵称");

        nickFragment.setListener(new PersonalRegisterListener(this));
        nextButton.setOnClickListener(new PersonalSubmitClickListener(this));
        birthFragment.setSelectListener(new PersonalRegisterFieldListener(this));
        skipButton.setOnClickListener(new PersonalConfirmClickListener(this));
        backIcon.setOnClickListener(new PersonalBackClickListener(this));
    }

    /**
     * True only when both strings are non-null and non-empty; e.g. an empty avatarUrl with a set
     * nickname gives false.
     */
    final boolean isNonEmptyPair(String first, String second) {
        return !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second);
    }



    private void setupContentTouch() {
        contentLayout.setOnTouchListener(new PersonalTouchListener(this));
    }

    private void initHeader() {
        rootLayout.setBackgroundColor(Color.WHITE);
        headerBackground.setImageResource(R.drawable.bg_navbar);
        headerBackground.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        titleText.setTextColor(Color.BLACK);
    }


    /**
     * The loading dialog is created once and reused, and its message is reset on each save. conid
     * is AppConstants.constellationIndex + 1.
     */
    final void saveProfile() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage("保存中...");
        loadingDialog.show();

        Map<String, Object> payload = new HashMap<>();
        payload.put("conid", AppConstants.constellationIndex+1);
        payload.put("avatar", avatarUrl);
        payload.put("birthday", birthday);
        payload.put("age", age);
        payload.put("sex", sex);
        payload.put("nickname", nickname);


        // A new ApiClient is built for each save, and PersonalSaveListener receives the result.
        new ApiClient(this).updateUserInfo(payload, new PersonalSaveListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {

        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // Each result is passed on to the fragment tagged "nick", which is looked up again at this
        // point.
        fragmentManager.findFragmentByTag("nick").onActivityResult(requestCode, resultCode, imageReturnIntent);

    }


    @Override
    public void onBackPressed() {
        // Back from the birthday step slides back to the nickname step instead of leaving the
        // activity.
        if (currentFragment instanceof ChooseBirthFragment) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.translate_left, R.anim.translate_right);

            fragmentTransaction.replace(R.id.content_view, nickFragment, "nick");
            fragmentTransaction.commit();
            currentFragment = nickFragment;
            titleText.setText("编辑昵称");

            /**
             * 当用户修改完,进入其他页面又回来时,恢复原来的状态
             */
            if (isNonEmptyPair(avatarUrl, nickname)) {
                // With both avatar and nickname set, the next button gets its active style again
                // and skip is hidden.
                nickValid = true;
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setBackgroundResource(R.drawable.btn_bottom_bg_active);
                nextButton.setTextColor(Color.parseColor("#ff4340"));
                skipButton.setVisibility(View.GONE);
                statusIcon.setImageResource(R.drawable.ic_boygirl);
            }
        } else if (currentFragment instanceof ChooseNickFragment) {
            // Built once and reused on later back presses.
            if (saveHintDialog == null) {
                saveHintDialog = new SaveHintDialog(this, R.style.dialog_no_title);
                saveHintDialog.setBgImage(R.drawable.dialog_save_hint);
                saveHintDialog.setOnButtonOnclickListener(new SaveHintListener(this));
            }
            saveHintDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenScaler.scaleViewTree(findViewById(R.id.content_layout), ScreenScaler.getScaleFactor(this), 0);

        setupFragments();
        setupContentTouch();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            // Message 102 is sent after 2000 ms; clearing firstResume keeps later resumes from
            // sending it again.
            handler.sendEmptyMessageDelayed(loginSucceedMessageCode, 2000);
            firstResume = false;
        }
    }


}
