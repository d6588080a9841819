/*
 * Starts a wish search from the summon button. It logs analytics event "110" first, then checks
 * the network. When online it starts the ripple, shows the pressed image, swaps the hint through
 * message 0 and calls requestWish.
 */
package com.mitetia.fragment.nearby;

import android.view.View;
import android.widget.Toast;

import com.analytics.agent.StatisticsAgent;
import com.mitetia.R;
import com.mitetia.util.AppUtils;

class SummonClickListener implements View.OnClickListener {
    final MagicalFragment fragment;

    SummonClickListener(MagicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsAgent.onEvent(fragment.getActivity(), "110");
        if (!AppUtils.isNetworkAvailable(fragment.activity)) {
            Toast.makeText(fragment.activity, fragment.getString(R.string.net_err), Toast.LENGTH_SHORT).show();
        } else {
            fragment.rippleView.startRippleAnimation();
            fragment.wishButton.setImageResource(R.drawable.summon_genie_btn_pressed);
            // Disabling the button stops a second tap from sending another request, and showIntro
            // makes it clickable again.
            fragment.wishButton.setClickable(false);
            fragment.handler.sendEmptyMessage(0);
            fragment.requestWish();
        }
    }
}
