/*
 * Opens the profile of a chat message's sender by setting AppConstants.currentFragment to a new
 * FragmentMine and starting ShowFragActivity with that message's auid as OtherUserId. The auid is
 * read from adapter.messages at click time, using the position captured when the row was bound.
 */
package com.mitetia.adapter;

import android.content.Intent;
import android.view.View;

import com.mitetia.activity.ShowFragActivity;
import com.mitetia.fragment.FragmentMine;
import com.mitetia.util.AppConstants;

class OpenUserProfileListener implements View.OnClickListener {

    final ChatAdapter adapter;
    final int position;

    OpenUserProfileListener(ChatAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppConstants.currentFragment = new FragmentMine();
        Intent intent = new Intent(adapter.context, ShowFragActivity.class);
        intent.putExtra("OtherUserId", adapter.messages.get(position).getAuid());
        adapter.context.startActivity(intent);
    }
}
