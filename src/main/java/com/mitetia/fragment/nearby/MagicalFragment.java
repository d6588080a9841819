/*
 * Drives the wish-finding screen: a layered animation of clouds, stars, a sparkle and a glow, a
 * summon button that fetches a wish, and a result state with save, detail, status and share views.
 * SummonClickListener starts the ripple and calls requestWish. WishResponseCallback stores the
 * parsed WishBean in wish and posts to MagicalHandler, which switches to the result state with
 * message 3 or back to the intro with message 4. Those listeners and the handler read the
 * package-private views and flags directly, so the views must have been injected in createView
 * before any of them runs.
 */
package com.mitetia.fragment.nearby;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.util.ScreenScaler;
import com.mitetia.entity.WishBean;
import com.mitetia.view.RippleBackground;
import com.mitetia.view.nearbyview.ClickWindow;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MagicalFragment extends NBaseFragment {

    @ViewInject(R.id.cloud_left)
    ImageView cloudLeft;
    @ViewInject(R.id.cloud_right)
    private ImageView cloudRight;
    @ViewInject(R.id.cloud_centor)
    ImageView cloudCenter;
    @ViewInject(R.id.star_left)
    private ImageView starLeft;
    @ViewInject(R.id.star_right)
    private ImageView starRight;
    @ViewInject(R.id.sparkle)
    private ImageView sparkle;
    @ViewInject(R.id.loading_icon)
    ImageView loadingIcon;
    @ViewInject(R.id.wish_btn)
    ImageView wishButton;
    @ViewInject(R.id.hint_text)
    TextView hintText;
    @ViewInject(R.id.detail_btn)
    TextView detailButton;
    @ViewInject(R.id.status_text)
    TextView statusText;
    @ViewInject(R.id.share_icon)
    ImageView shareIcon;
    @ViewInject(R.id.glow_image)
    ImageView glowImage;
    @ViewInject(R.id.save_btn)
    ImageView saveButton;
    //整个界面的背景层，结束之后出现
    @ViewInject(R.id.holeLayout)
    View overlay;
    @ViewInject(R.id.rippleBackground)
    RippleBackground rippleView;
    Animation cloudLeftAnim;
    private Animation cloudRightAnim;
    Animation cloudCenterAnim;
    private Animation starLeftAnim;
    private Animation sparkleAnim;
    private Animation starRightAnim;
    private View rootView;
    /**
     * Cleared by message 3 when a wish is shown and set again whenever the intro returns.
     * startAnimations does nothing while it is false, so the ambient animation never replays over
     * a shown wish.
     */
    public boolean ready = true;

    /**
     * Assigned only by WishResponseCallback, before message 3 is posted. The save and detail
     * buttons that read it become visible only through that message.
     */
    WishBean wish;
    /**
     * Created when the field is initialised. It delays the cloud steps and carries the result and
     * reset messages described in MagicalHandler.
     */
    Handler handler = new MagicalHandler(this);
    ClickWindow clickWindow;
    /**
     * Both host callbacks are optional, and every use checks them for null first.
     */
    ShowCallback showCallback;
    DismissCallback dismissCallback;

    private Animation loadAnimation(int id) {
        return AnimationUtils.loadAnimation(activity, id);
    }


    private void setupViews() {
        loadAnimations();
        // Half of 60 design units, that is 30, is scaled to the screen by ScreenScaler to give the
        // ripple radius.
        int rippleRadius = ScreenScaler.scaleDimension(60 / 2, getActivity());
        rippleView.setRadius(rippleRadius);
    }

    private void loadAnimations() {
        cloudLeftAnim = loadAnimation(R.anim.my_cloud_left_anim);
        cloudRightAnim = loadAnimation(R.anim.my_cloud_right_anim);
        cloudCenterAnim = loadAnimation(R.anim.my_cloud_anim);
        starLeftAnim = loadAnimation(R.anim.my_star_left_anim);
        sparkleAnim = loadAnimation(R.anim.my_sparkle_anim);
        starRightAnim = loadAnimation(R.anim.my_star_right_anim);
    }

    /**
     * Puts the screen back into its idle state. The right cloud animates at once, and the left and
     * center clouds follow through messages 1 and 2 at 1200 ms and 2400 ms. The summon button gets
     * back its normal image and is clickable again after SummonClickListener disabled it.
     */
    final void showIntro() {
        cloudRight.setVisibility(View.VISIBLE);
        cloudRight.startAnimation(cloudRightAnim);
        handler.sendEmptyMessageDelayed(1, 1200);
        handler.sendEmptyMessageDelayed(2, 2400);

        hintText.setText("这里有个神奇的地方，可是在哪儿呢？");
        hintText.setVisibility(View.VISIBLE);
        glowImage.setVisibility(View.VISIBLE);
        glowImage.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.glow_anim));
        wishButton.setVisibility(View.VISIBLE);
        wishButton.setImageResource(R.drawable.summon_genie_btn);
        wishButton.setClickable(true);
        overlay.setVisibility(View.GONE);
    }

    /**
     * Sends a GET with the user id and a sign value, which is AppUtils.toMd5 of "auid=<id>"
     * followed by AppConstants.signSalt. WishResponseCallback receives the reply. When offline it
     * only shows a toast.
     */
    final void requestWish() {
        String auid = AppConstants.userId;
        String sign = AppUtils.toMd5("auid=" + auid + AppConstants.signSalt);
        if (AppUtils.isNetworkAvailable(activity)) {
            String url = ApiUrls.wishBottleInfoUrl + "auid=" + auid + "&sign=" + sign;
            Log.i("=======url", ApiUrls.wishBottleInfoUrl);
            RequestParams requestParams = new RequestParams(url);
            x.http().get(requestParams, new WishResponseCallback(this));
        } else {
            AppUtils.showToast(getString(R.string.net_err));
        }
    }

    @Override
    protected View createView(Context context, LayoutInflater inflater,ViewGroup container) {
        // The order matters: applyStyle scales the inflated tree, injection fills the @ViewInject
        // fields, and setupViews needs rippleView already injected before it sets the radius.
        rootView = inflater.inflate(R.layout.frg_wish, container, false);
        applyStyle(rootView, R.id.wish);
        x.view().inject(this, rootView);
        setupViews();
        return rootView;
    }

    /**
     * Replays the ambient animation only while ready is true, bringing in the left and center
     * clouds again through messages 1 and 2. Any exception is printed and ignored, for example
     * views that have not been injected yet.
     */
    public void startAnimations() {
        try {
            if (ready){
                cloudRight.startAnimation(cloudRightAnim);
                cloudRight.setImageResource(R.drawable.my_cloud_right);
                starLeft.startAnimation(starLeftAnim);
                starLeft.setImageResource(R.drawable.my_star_left);
                handler.sendEmptyMessageDelayed(1, 1200);
                handler.sendEmptyMessageDelayed(2, 2400);
                sparkle.startAnimation(sparkleAnim);
                sparkle.setImageResource(R.drawable.my_sparkle);
                starRight.startAnimation(starRightAnim);
                starRight.setImageResource(R.drawable.my_star_right);
                glowImage.setVisibility(View.VISIBLE);
                Animation glowAnim = AnimationUtils.loadAnimation(activity, R.anim.glow_anim);
                glowImage.setImageResource(R.drawable.my_glow);
                glowImage.startAnimation(glowAnim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public void setShowCallback(ShowCallback callback) {
        this.showCallback = callback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void showNoNetwork() {

    }

    @Override
    protected void bindListeners() {
        // Runs from NBaseFragment.onCreateView after createView, so the injected buttons exist by
        // then.
        saveButton.setOnClickListener(new SaveWishListener(this));
        wishButton.setOnClickListener(new SummonClickListener(this));
        detailButton.setOnClickListener(new ShowWindowClickListener(this));
    }

    /**
     * Hides the clouds and the glow and stops all seven running view animations. Message 3 calls
     * it when a wish is shown.
     */
    public void hideViews() {
        try {
            cloudLeft.setVisibility(View.GONE);
            cloudRight.setVisibility(View.GONE);
            cloudCenter.setVisibility(View.GONE);
            starLeft.clearAnimation();
            sparkle.clearAnimation();
            starRight.clearAnimation();
            glowImage.clearAnimation();
            glowImage.setVisibility(View.GONE);
            cloudLeft.clearAnimation();
            cloudRight.clearAnimation();
            cloudCenter.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
