/*
 * Provides the wish-writing panel. createView looks up the input views by id, and bindListeners
 * attaches listeners from this package, including ClearHintClickListener for the placeholder text.
 * sendWish posts the text as a JSON body together with the signed user id. showInput and hideInput
 * toggle the panel and do nothing before the view exists.
 */
package com.mitetia.fragment.nearby;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitetia.R;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class WishFragment extends NBaseFragment {

    /**
     * Package-private so that ClearHintClickListener and the other listeners of this package can
     * reach these views.
     */
    RelativeLayout inputLayout;
    EditText inputText;
    TextView wordCountText;
    ImageView iconView;
    private TextView sendWishButton;

    private View rootView;
    ViewPager viewPager;
    Handler handler = new WishAnimationHandler(this);

    /**
     * Rejects text that is empty or that, once trimmed, equals the tips_wishtext placeholder. Only
     * that comparison trims, so for example two spaces are neither empty nor the hint and get
     * sent. The untrimmed content is serialised with Gson together with auid and sign, and it is
     * also passed to WishSaveCallback.
     */
    final void sendWish() {
        String auid = AppConstants.userId;
        String sign = AppUtils.toMd5("auid=" + auid + AppConstants.signSalt);
        if (TextUtils.isEmpty(inputText.getText()) || inputText.getText().toString().trim().equals(getString(R.string.tips_wishtext))) {
            Toast.makeText(activity, "不能为空", Toast.LENGTH_SHORT).show();
        } else {
            final String content = inputText.getText().toString();
            if (AppUtils.isNetworkAvailable(activity)) {
                RequestParams requestParams = new RequestParams(ApiUrls.wishBottleAddUrl);
                Map<String, String> postMap = new HashMap<>();
                postMap.put("auid", auid);
                postMap.put("sign", sign);
                postMap.put("content", content);
                requestParams.setBodyContent(new com.google.gson.Gson().toJson(postMap));
                x.http().post(requestParams, new WishSaveCallback(this, content));
            } else {
                Toast.makeText(activity, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.frg_input, container, false);
        applyStyle(rootView, R.id.rl_layout);
        x.view().inject(rootView);
        iconView = (ImageView) rootView.findViewById(R.id.hint);
        inputLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_input);
        inputText = (EditText) rootView.findViewById(R.id.input);
        wordCountText = (TextView) rootView.findViewById(R.id.send);
        sendWishButton = (TextView) rootView.findViewById(R.id.btn_switch);
        // Moves the cursor to the end of any text already in the field, such as the placeholder.
        inputText.setSelection(inputText.getText().length());
        return rootView;
    }

    public void showInput() {
        // inputLayout is null before createView, so the call then does nothing.
        if (inputLayout != null) {
            inputLayout.setVisibility(View.VISIBLE);
            inputLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.wishing_input_anim));
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void showNoNetwork() {

    }

    @Override
    protected void bindListeners() {
        inputText.setOnClickListener(new ClearHintClickListener(this));
        inputText.addTextChangedListener(new WordCountWatcher(this));
        inputText.setOnTouchListener(new ClearHintTouchListener(this));
        sendWishButton.setOnClickListener(new SendWishClickListener(this));
    }

    /**
     * Clearing the animation also stops an entry animation that showInput started and that is
     * still running.
     */
    public void hideInput() {
        if (inputLayout != null) {
            inputLayout.setVisibility(View.GONE);
            inputLayout.clearAnimation();
        }
    }
}
