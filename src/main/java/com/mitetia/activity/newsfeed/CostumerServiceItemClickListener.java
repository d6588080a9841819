package com.mitetia.activity.newsfeed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mitetia.util.AppConstants;

/**
 * Opens the detail screen for the tapped service item.
 */
class CostumerServiceItemClickListener implements android.widget.AdapterView.OnItemClickListener {

     final CostumerServiceActivity activity;

    CostumerServiceItemClickListener(CostumerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes activity.items, so that must be the list the adapter shows. The bid is
        // turned into text by concatenation and read back under bidKey.
        activity.startActivity(new Intent(activity, CostumerServiceDetailActivity.class)
                .putExtra(AppConstants.bidKey, activity.items.get(position).getBid() + ""));
        activity.animateBack();
    }
}
