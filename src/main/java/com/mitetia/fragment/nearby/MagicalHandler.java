/*
 * Runs the timed steps of MagicalFragment, chosen by the message's what value. 0 replaces the hint
 * line, 1 and 2 start the left and center clouds, 3 switches to the wish result, and 4 returns to
 * the intro.
 */
package com.mitetia.fragment.nearby;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mitetia.R;
import com.mitetia.util.AppUtils;

class MagicalHandler extends Handler {
    final MagicalFragment fragment;

    MagicalHandler(MagicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.hintText.setText("一直听说这里有个神秘的东西出现\n可是在哪儿呢？");
                break;
            case 1:
                fragment.cloudLeft.startAnimation(fragment.cloudLeftAnim);
                fragment.cloudLeft.setImageResource(R.drawable.my_cloud_left);
                break;
            case 2:
                fragment.cloudCenter.startAnimation(fragment.cloudCenterAnim);
                fragment.cloudCenter.setImageResource(R.drawable.my_cloud_centor);
                break;
            // WishResponseCallback posts this three seconds after a wish with a non-empty auid
            // arrives. It clears ready so that startAnimations stops, removes the summon state,
            // and reveals save, detail, status, share and the overlay.
            case 3:
                fragment.wishButton.setVisibility(View.GONE);
                fragment.loadingIcon.setVisibility(View.GONE);
                fragment.loadingIcon.clearAnimation();
                fragment.ready = false;
                if (fragment.rippleView.isRippleAnimationRunning()) {
                    fragment.rippleView.stopRippleAnimation();
                }
                fragment.hintText.setVisibility(View.GONE);
                fragment.hideViews();
                fragment.glowImage.clearAnimation();
                fragment.glowImage.setVisibility(View.GONE);
                fragment.saveButton.setVisibility(View.VISIBLE);
                fragment.detailButton.setVisibility(View.VISIBLE);
                fragment.statusText.setVisibility(View.VISIBLE);
                fragment.shareIcon.setVisibility(View.VISIBLE);
                fragment.overlay.setVisibility(View.VISIBLE);
                break;
            // Posted when the reply carries error code 115. It does the same reset as
            // SaveWishListener, also stops the loading icon and ripple, and shows msg.obj as a
            // toast, so obj must not be null.
            case 4:
                fragment.showIntro();
                fragment.ready = true;
                fragment.saveButton.setVisibility(View.GONE);
                fragment.detailButton.setVisibility(View.GONE);
                fragment.statusText.setVisibility(View.GONE);
                fragment.shareIcon.setVisibility(View.GONE);
                fragment.overlay.setVisibility(View.GONE);
                fragment.glowImage.setVisibility(View.VISIBLE);
                fragment.loadingIcon.setVisibility(View.GONE);
                fragment.loadingIcon.clearAnimation();
                if (fragment.rippleView.isRippleAnimationRunning()) {
                    fragment.rippleView.stopRippleAnimation();
                }
                AppUtils.showToast(msg.obj.toString());
                break;
        }
    }

}
