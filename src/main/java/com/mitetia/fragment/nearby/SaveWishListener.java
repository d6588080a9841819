/*
 * Saves the wish on screen to the local database as a YoursMsgBean and returns the magical screen
 * to its intro state, the same reset message 4 performs.
 */
package com.mitetia.fragment.nearby;

import android.view.View;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.YoursMsgBean;

import org.xutils.ex.DbException;

class SaveWishListener implements View.OnClickListener {
    final MagicalFragment fragment;

    SaveWishListener(MagicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showIntro();
        fragment.ready = true;
        fragment.saveButton.setVisibility(View.GONE);
        fragment.detailButton.setVisibility(View.GONE);
        fragment.statusText.setVisibility(View.GONE);
        fragment.shareIcon.setVisibility(View.GONE);
        fragment.overlay.setVisibility(View.GONE);
        fragment.glowImage.setVisibility(View.VISIBLE);
        // Copies wid, auid, createTime and content. wish is set here because this button appears
        // only through message 3, which is posted after wish is assigned. A DbException is only
        // printed, after the screen has already been reset.
        YoursMsgBean yoursMsgBean = new YoursMsgBean();
        yoursMsgBean.setWid(fragment.wish.getWid());
        yoursMsgBean.setAuid(fragment.wish.getAuid());
        yoursMsgBean.setCreateTime(fragment.wish.getCreateTime());
        yoursMsgBean.setContent(fragment.wish.getContent());
        try {
            ForeSeeApplication.db.save(yoursMsgBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
