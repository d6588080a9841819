/*
 * Handles the overview card's detail button. It reports event 108 through StatisticsAgent, then
 * opens FortuneDetailActivity with the card's Data objects and a converted cons_id, using a slide
 * transition. Any exception is only printed.
 */
package com.mitetia.fragment.trait;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitetia.R;
import com.mitetia.activity.constellationtrait.FortuneDetailActivity;

class ConstellationClickListener implements View.OnClickListener{
    final BaseConstellationFragment fragment;
    ConstellationClickListener(BaseConstellationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        try {
            //点击详情按钮
            com.analytics.agent.StatisticsAgent.onEvent(fragment.getActivity(), "108");
            //跳转到详情界面
            Intent intent = new Intent(fragment.getActivity(), FortuneDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cons_data", fragment.consData);
            bundle.putSerializable("tomorrow_data", fragment.tomorrowData);
            // position starts at Scorpio; cons_id starts at Aries, like conid - 1.
            intent.putExtra("cons_id",(fragment.position + 7) % 12);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
            //Activity之间切换动画
            fragment.getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
