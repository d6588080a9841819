/*
 * Loads one customer service entry by its bid and shows it. The JSON reply is parsed and rendered
 * by ServiceDetailHandler, which fills titleView and contentView, or shows emptyView on failure.
 * Without a network the request is skipped and only emptyView is shown.
 */
package com.mitetia.activity.newsfeed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.base.BaseActivity;
import com.mitetia.service.ApiClient;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.hyphenate.easeui.utils.ScreenUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows one customer service entry. Its bid arrives as a string extra under bidKey, set by
 * CostumerServiceItemClickListener.
 */
@ContentView(R.layout.activity_daily_selection)
public class CostumerServiceDetailActivity extends BaseActivity {
    @ViewInject(R.id.newsfeed_back_button)private ImageView backButton;
    /**
     * These fields are not private because ServiceDetailHandler writes the title, the HTML content
     * and the empty state through them.
     */
    @ViewInject(R.id.newsfeed_title_view) TextView titleView;
    @ViewInject(R.id.service_detail_content)TextView contentView;
    @ViewInject(R.id.service_detail_empty_view) ImageView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.scaleViewAndChildren(this.findViewById(R.id.detail_panel), ScreenUtils.getRealScale(this), 0);
        ApiClient api = new ApiClient(this);
        // This can be null if the extra is missing; it is passed on to the request unchanged.
        String bid = getIntent().getStringExtra(AppConstants.bidKey);
        if (AppUtils.isNetworkAvailable(this)) {
            api.getServiceItemDetail(bid, AppConstants.userId, new ServiceDetailHandler(this));
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(new ServiceDetailBackClickListener(this));
    }
}
