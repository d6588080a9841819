/*
 * Receives the other user's avatar drawable from xUtils and sets it into the bound holder's avatar
 * view; only success is handled here.
 */
package com.mitetia.adapter;

import android.graphics.drawable.Drawable;

import com.mitetia.base.DrawableCallback;

class OtherAvatarCallback extends DrawableCallback {

    final ChatAdapter adapter;
    final OtherMessageViewHolder holder;

    OtherAvatarCallback(ChatAdapter adapter, OtherMessageViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        holder.avatarView.setImageDrawable(drawable);
    }
}
