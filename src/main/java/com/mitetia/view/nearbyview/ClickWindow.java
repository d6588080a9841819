/*
 * A dialog card that shows one wish entry: who posted it, their sex, age and constellation, the
 * wish text and a round avatar, with buttons to answer or discard it. Views are bound only in
 * onCreate, which runs on the first show(), so setLookMessage must come after show(); it fills the
 * card, reports the view to the server and caches the entry in three local tables. All click
 * handlers read the mWishBean stored by setLookMessage. Discarding asks the server first and
 * clears the local rows for that wid only if the server replies "ok"; answering hands the entry to
 * AnswerOtherActivity.
 */
package com.mitetia.view.nearbyview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.ScreenScaler;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.activity.nearpeople.AnswerOtherActivity;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.base.DrawableCallback;
import com.mitetia.base.StringCacheCallback;
import com.mitetia.entity.AvatarUser;
import com.mitetia.entity.WishBean;
import com.mitetia.entity.WishBeanList;
import com.mitetia.entity.YoursMsgBean;
import com.mitetia.service.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ClickWindow extends Dialog implements View.OnClickListener {
    private Context mContext;
    ImageView mRoundImageView;
    private ImageView mThrow_msg;
    private ImageView mAnswer;
    private View mInflate;
    private TextView mTv_name;
    private TextView mConstellation;
    private ImageView sex;
    private TextView mAge;
    private TextView mEt;
    /**
     * Set by setLookMessage even when offline or null, and read later by every click handler and
     * by initDate; those paths need it to be non-null.
     */
    WishBean mWishBean;
    private RelativeLayout rl_sex;

    public ClickWindow(Context context, int style) {
        super(context, style);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, then scaled to the screen before it becomes the
        // content view.
        mInflate = LayoutInflater.from(mContext).inflate(
                R.layout.view_anagram_bean, null);
        float scaleFactor = ScreenScaler.getScaleFactor(mContext);
        ScreenScaler.scaleViewTree(mInflate.findViewById(R.id.rl_baseLayout),
                scaleFactor, 0);
        setContentView(mInflate);
        // Binding views and listeners here, rather than in the constructor, is why setLookMessage
        // before the first show() would find the text views still null.
        showClickWindow();
    }

    private void initViews() {

        mRoundImageView = (ImageView) mInflate
                .findViewById(R.id.rl_door_item_head_pic);

        mTv_name = (TextView) mInflate.findViewById(R.id.tv_name);

        mConstellation = (TextView) mInflate.findViewById(R.id.tv_constellation);

        mAge = (TextView) mInflate.findViewById(R.id.age);

        mEt = (TextView) mInflate.findViewById(R.id.et);

        mThrow_msg = (ImageView) mInflate.findViewById(R.id.throw_msg);

        mAnswer = (ImageView) mInflate.findViewById(R.id.answer);

        rl_sex = (RelativeLayout) mInflate.findViewById(R.id.rl_sex);

        sex = (ImageView) mInflate.findViewById(R.id.sex);

    }

    private void initListener() {
        mThrow_msg.setOnClickListener(this);
        mRoundImageView.setOnClickListener(this);
        mAnswer.setOnClickListener(this);

    }

    public void setLookMessage(WishBean wishBean) {
        mWishBean = wishBean;
        // A null bean is only stored, and no view is touched.
        if (wishBean != null) {
            if (!AppUtils.isNetworkAvailable(mContext)) {
                // Offline, the card is left unfilled and nothing is reported or cached.
                AppUtils.showToast(mContext.getString(R.string.tuesome_notinternet));
            } else {
                Log.i("=======bean",wishBean.toString());
                mTv_name.setText(wishBean.getNickName());
                mConstellation.setText(wishBean.getConName());
                // Joining with an empty string passes text to setText; a bare int would be read as
                // a string resource id.
                mAge.setText(wishBean.getAge() + "");
                mEt.setText(wishBean.getContent());

                // Sex 2 picks the female style and 1 the male style; any other value keeps
                // whatever the layout already shows.
                if(wishBean.getSex()==2){
                    rl_sex.setBackgroundResource(R.drawable.dailymsg_female_bg);
                    sex.setImageResource(R.drawable.sex_girl);
                }else if(wishBean.getSex()==1){
                    rl_sex.setBackgroundResource(R.drawable.dailymsg_male_bg);
                    sex.setImageResource(R.drawable.sex_boy);
                }

                ImageOptions imageOptions = new ImageOptions.Builder()
                        .setCircular(true).build();
                // Loaded asynchronously and cropped to a circle; the image view is set only on
                // success, so a failed load keeps the layout's placeholder.
                x.image().loadDrawable(wishBean.getAvatar(),
                        imageOptions, new DrawableCallback() {
                            @Override
                            public void onSuccess(Drawable result) {
                                mRoundImageView.setImageDrawable(result);
                            }
                        });
                //report widget click
                ApiClient.reportWishSeen(mWishBean.getWid(), mContext);

                // A list row with count 0, keyed by wid and tagged with the current user as bauid,
                // so throwAlway can later delete it by wid.
                WishBeanList wishBeanList = new WishBeanList();
                wishBeanList.setAvatar(mWishBean.getAvatar());
                wishBeanList.setAuid(mWishBean.getAuid());
                wishBeanList.setCount(0);
                wishBeanList.setWid(mWishBean.getWid());
                wishBeanList.setTime(mWishBean.getCreateTime());
                wishBeanList.setContent(mWishBean.getContent());
                wishBeanList.setNickName(mWishBean.getNickName());
                wishBeanList.setBauid(AppConstants.userId);
                AppUtils.saveToDb(wishBeanList);

                /**
                 * 缓存到数据库
                 */
                YoursMsgBean yoursMsgBean = new YoursMsgBean();
                yoursMsgBean.setContent(mWishBean.getContent());
                yoursMsgBean.setAuid(mWishBean.getAuid());
                yoursMsgBean.setWid(mWishBean.getWid());
                yoursMsgBean.setCreateTime(mWishBean.getCreateTime());
                // Both saves share one try, so if the message save throws, the avatar row is not
                // written either.
                try {
                    ForeSeeApplication.db.save(yoursMsgBean);
                    AvatarUser avatarUser = new AvatarUser();
                    avatarUser.setAvatar(mWishBean.getAvatar());
                    avatarUser.setWid(mWishBean.getWid());
                    ForeSeeApplication.db.save(avatarUser);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public void showClickWindow() {
        initViews();
        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_door_item_head_pic:
                clickHeaderPic();
                break;
            case R.id.throw_msg:
                throwAlway();
                break;
            case R.id.answer:
                answerOther();
                break;
            default:
                break;
        }

    }

    /**
     * Dismissing before starting the activity closes the card while the answer screen opens; the
     * extras carry the entry's wid, auid, nickname and avatar.
     */
    private void answerOther() {
        Intent intent = new Intent(mContext, AnswerOtherActivity.class);
        intent.putExtra("wid", mWishBean.getWid());
        intent.putExtra("auid", mWishBean.getAuid());
        intent.putExtra("nickName", mWishBean.getNickName());
        intent.putExtra("avatar", mWishBean.getAvatar());
        dismiss();
        mContext.startActivity(intent);
    }

    private void throwAlway() {
        if (!AppUtils.isNetworkAvailable(mContext)) {
            AppUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        } else {
            // The sign is the MD5 of the query text with the salt appended; for wid 42 and user
            // "7" it hashes "wid=42&auid=7" followed by the salt.
            String wid = mWishBean.getWid() + "";
            String sign = AppUtils.toMd5("wid=" + wid + "&auid="
                    + AppConstants.userId + AppConstants.signSalt);
            // The query is appended with no separator, so the base URL must already end where a
            // parameter can begin.
            String final_url = ApiUrls.wishBottleDiscardUrl + "wid=" + wid
                    + "&auid=" + AppConstants.userId + "&sign=" + sign;

            RequestParams rp = new RequestParams(final_url);
            x.http().get(rp, new StringCacheCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.i("======throwAlway",result);
                    try {
                        JSONObject jsonObject= new JSONObject(result);
                        // Only an "ok" result removes the cached rows; any other reply leaves them
                        // in place.
                        if("ok".equals(jsonObject.optString("result"))) {
                            try {
                                // The three deletes match the three tables that setLookMessage
                                // wrote, all keyed by wid.
                                ForeSeeApplication.db.delete(WishBeanList.class,
                                        WhereBuilder.b("wid", "=", mWishBean.getWid()));
                                ForeSeeApplication.db.delete(YoursMsgBean.class,
                                        WhereBuilder.b("wid", "=", mWishBean.getWid()));
                                ForeSeeApplication.db.delete(AvatarUser.class,
                                        WhereBuilder.b("wid", "=", mWishBean.getWid()));
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached after any successful response, even a non-ok result or unparseable
                    // JSON, so the card closes either way.
                    dismiss();
                }
            });
        }
    }

    private void clickHeaderPic() {

    }

    /**
     * Builds the same wid, auid and sign as throwAlway, but as request parameters on the given
     * RequestParams rather than in the URL text.
     */
    private void initDate(RequestParams rp) {
        String wid = mWishBean.getWid() + "";
        String sign = AppUtils.toMd5("wid=" + wid + "&auid=" + AppConstants.userId
                + AppConstants.signSalt);
        rp.addParameter("wid", wid);
        rp.addParameter("auid", AppConstants.userId);
        rp.addParameter("sign", sign);
    }
}
