/*
 * Opens the app market picked in the rating list by passing the fixed package name and the clicked
 * entry's package name to AppMarketUtil.openMarket. Failures are logged and ignored.
 */
package com.mitetia.activity.setting;

import android.view.View;
import android.widget.AdapterView;

import com.mitetia.util.AppMarketUtil;

class MarkRateItemClickListener implements AdapterView.OnItemClickListener {

    final MarkRateActivity activity;

    MarkRateItemClickListener(MarkRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            AppMarketUtil.openMarket("com.mitetia", activity.apps.get(position).getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
