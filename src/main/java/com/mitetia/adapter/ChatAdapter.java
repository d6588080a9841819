/*
 * Chat message adapter for a RecyclerView that picks a layout per row and binds message text, a
 * time label and an avatar, handing avatar loading and profile clicks to small helper classes in
 * this package. onCreateViewHolder inflates and screen-scales one of two layouts, and
 * onBindViewHolder fills it. The avatar drawables arrive later through SelfAvatarCallback and
 * OtherAvatarCallback. myAvatar is state shared with MyUserInfoCallback, which may fill it after
 * construction.
 */
package com.mitetia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitetia.R;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.util.ScreenScaler;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.NearByUser;
import com.mitetia.entity.NoAnswerMsgBean;
import com.mitetia.service.ApiClient;

import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Chat list whose row type comes from comparing each message's auid with
 * AppConstants.userId.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Package-visible so OpenUserProfileListener can read the sender id at click time.
     */
    final List<NoAnswerMsgBean> messages;
    private final int chatType;
    /**
     * Loaded for every row of view type 2, so all other-user rows show this same avatar.
     */
    private String otherAvatar;
    final Context context;
    /**
     * Written by MyUserInfoCallback when the network fetch succeeds; it stays null until then, and
     * stays null if the fetch fails.
     */
    String myAvatar;
    /**
     * Shared by both row types, with img_default shown while loading and on failure.
     */
    private final ImageOptions avatarOptions;


    /**
     * otherAvatar is fixed for this adapter. myAvatar comes from the local row whose userName
     * equals AppConstants.userId, or otherwise from a network fetch. Rows bound before that fetch returns
     * use the null avatar.
     */
    public ChatAdapter(Context context,List<NoAnswerMsgBean> messages,int chatType,String otherAvatar){
        this.context = context;
        this.otherAvatar = otherAvatar;
        this.messages = messages;
        this.chatType = chatType;
        avatarOptions = new ImageOptions.Builder()
                .setUseMemCache(true)
                .setIgnoreGif(true)
                .setFailureDrawableId(R.drawable.img_default)
                .setLoadingDrawableId(R.drawable.img_default)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
        // A DbException is only printed, so myAvatar stays null and no fetch is started.
        try {
            NearByUser myInfo = ForeSeeApplication.db.selector(NearByUser.class).
                    where("userName","=", AppConstants.userId).findFirst();
            // An empty stored avatar counts as missing and also triggers the fetch.
            if(myInfo != null && !myInfo.getAvatar().equals("")){
                myAvatar = myInfo.getAvatar();
            }else {
                new ApiClient(context).getUserInfoData(AppConstants.userId, new MyUserInfoCallback(this));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // There is one row per message, with no header or footer row.
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(getItemViewType(position) == 1){
            // The cast holds because onCreateViewHolder creates a SelfMessageViewHolder for view
            // type 1.
            SelfMessageViewHolder selfHolder = (SelfMessageViewHolder)holder;
            // Caps the bubble at three quarters of the screen width, e.g. 810 px on a 1080 px wide
            // screen.
            selfHolder.contentView.setMaxWidth(3 * AppUtils.getScreenWidth(context)/4);
            selfHolder.contentView.setText(messages.get(position).getContent());
            // The first message always shows its time, also in a holder a later message hid it in.
            // Later messages show the time only when more than 5 minutes (300000 ms) have passed
            // since the previous message.
            if(position == 0 || AppUtils.parseDateTime(messages.get(position).getCreateTime()) - AppUtils.parseDateTime(messages.get(position-1).getCreateTime())>1000*60*5){
                selfHolder.timeView.setVisibility(View.VISIBLE);
                selfHolder.timeView.setText(AppUtils.getTimeAgo(messages.get(position).getCreateTime()));
            }else {
                selfHolder.timeView.setVisibility(View.GONE);
            }
            // The drawable loads asynchronously, and SelfAvatarCallback sets it into this holder's
            // avatar view on success.
            x.image().loadDrawable(myAvatar, avatarOptions, new SelfAvatarCallback(this,selfHolder));

        }else if(getItemViewType(position) == 2){
            OtherMessageViewHolder otherHolder = (OtherMessageViewHolder)holder;
            otherHolder.contentView.setMaxWidth(3 * AppUtils.getScreenWidth(context)/4);
            otherHolder.contentView.setText(messages.get(position).getContent());
            // Uses the same five-minute rule as the self branch.
            if(position == 0 || AppUtils.parseDateTime(messages.get(position).getCreateTime()) - AppUtils.parseDateTime(messages.get(position-1).getCreateTime())>1000*60*5 && position > 0){
                otherHolder.timeView.setVisibility(View.VISIBLE);
                otherHolder.timeView.setText(AppUtils.getTimeAgo(messages.get(position).getCreateTime()));
            }else {
                otherHolder.timeView.setVisibility(View.GONE);
            }
            x.image().loadDrawable(otherAvatar, avatarOptions, new OtherAvatarCallback(this,otherHolder));
            // A new listener is attached on each bind and captures the current position.
            otherHolder.avatarView.setOnClickListener(
                    new OpenUserProfileListener(this,position));
        }
    }

    // 1: message sent by the current user, 2: message from the other user
    @Override
    public int getItemViewType(int position) {
        if(messages.get(position).getAuid().equals(AppConstants.userId)){
            return 1;
        }else{
            return 2;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 1 or 2, so one of the branches below always assigns the
        // holder.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType ==1) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chat_message_self_layout, null);
            // Scaling happens once per created holder, not on each bind.
            ScreenScaler.scaleViewTree(view.findViewById(R.id.chat_message_self_layout), ScreenScaler.getScaleFactor(context), 0);
            holder = new SelfMessageViewHolder(this,view);
        } else if (viewType ==2) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.chat_message_other_layout, null);
            ScreenScaler.scaleViewTree(view.findViewById(R.id.chat_message_other_layout), ScreenScaler.getScaleFactor(context), 0);
            holder = new OtherMessageViewHolder(this,view);
        }
        return holder;
    }
}
