/*
 * Single-choice selection for report reasons. The tapped position is stored as selectedReason,
 * every item's flag is reset so only that item is 1, and the adapter redraws the icons.
 */
package com.mitetia.activity;

import android.view.View;
import android.widget.AdapterView;

class ReportItemClickListener implements AdapterView.OnItemClickListener {
    final ReportActivity activity;

    ReportItemClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedReason = position;
        for (int i = 0; i < activity.reasonItems.size(); i++) {
            if (i == position) {
                activity.reasonItems.get(i).selected = 1;
            } else {
                activity.reasonItems.get(i).selected = 0;
            }
        }
        activity.reasonAdapter.notifyDataSetChanged();
    }
}
