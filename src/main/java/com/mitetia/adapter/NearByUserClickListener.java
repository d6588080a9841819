/*
 * Click handler for a nearby-user cell that saves the user through HuanxinManager, sets
 * AppConstants.currentFragment to a new FragmentMine, and opens ShowFragActivity with the user's
 * userName as OtherUserId.
 */
package com.mitetia.adapter;

import android.content.Intent;
import android.view.View;

import com.mitetia.R;
import com.mitetia.activity.ShowFragActivity;
import com.mitetia.chat.HuanxinManager;
import com.mitetia.entity.NearByUser;
import com.mitetia.fragment.FragmentMine;
import com.mitetia.util.AppConstants;

class NearByUserClickListener implements View.OnClickListener {

    final NearByUserRecyclerAdapter adapter;
    final NearByUser user;
    NearByUserClickListener(NearByUserRecyclerAdapter adapter, NearByUser user){
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        HuanxinManager.getInstance().saveUser(user);
        AppConstants.currentFragment = new FragmentMine();
        adapter.activity.startActivity(new Intent(adapter.activity, ShowFragActivity.class).
                putExtra("OtherUserId", user.getUserName()));
        // Must directly follow startActivity to apply the slide animation to this transition.
        adapter.activity.overridePendingTransition(R.anim.right_enter, R.anim.left_out);
    }
}
