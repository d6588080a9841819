/*
 * Lists customer service items, taken from the server when the network is up and from a cached
 * list otherwise. initViews binds the adapter and listeners to the items list. loadItems then runs
 * in onCreate, again in onResume, and on each swipe refresh. Online results arrive in
 * CostumerServiceListHandler, which reorders the items, caches them and notifies the adapter.
 * Offline, the cached list replaces items and gets a new adapter, or the empty image is shown when
 * nothing is cached.
 */
package com.mitetia.activity.newsfeed;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.adapter.CostumerServiceAdapter;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.base.BaseActivity;
import com.mitetia.entity.CostumerServiceItem;
import com.mitetia.service.ApiClient;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.hyphenate.easeui.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_year_publish)
public class CostumerServiceActivity extends BaseActivity {
    @ViewInject(R.id.service_empty_image) private ImageView emptyImage;
    @ViewInject(R.id.newsfeed_back_button)private ImageView backButton;
    @ViewInject(R.id.service_refresh_layout) SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.service_title_list) private ListView listView;
    @ViewInject(R.id.newsfeed_title_view) private TextView titleView;
    CostumerServiceAdapter adapter;
    List<CostumerServiceItem> items = new ArrayList<>();
    /**
     * Scratch list the list handler uses to collect already seen entries before appending them
     * after the unread ones.
     */
    List<CostumerServiceItem> seenItems = new ArrayList<>();

    final void loadItems() {
        if (AppUtils.isNetworkAvailable(this)) {
            // The result is applied in CostumerServiceListHandler.onLoaded, not here.
            new ApiClient(this).getCustomerServiceItems(AppConstants.userId, new CostumerServiceListHandler(this));
        } else {
            items = new ArrayList<>();
            items.clear();
            // The cached list becomes items, so item click positions index the same list the new
            // adapter shows. A null or empty cache goes to the empty view instead.
            items = (List<CostumerServiceItem>) ForeSeeApplication.manager.getList(AppConstants.customerServiceListKey);
            if (items == null || items.size() == 0) {
                emptyImage.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                adapter = new CostumerServiceAdapter(CostumerServiceActivity.this, items);
                listView.setAdapter(adapter);
                // Selects the last row at index size - 1; the else branch guarantees that size is
                // at least 1.
                listView.setSelection(items.size() - 1);
                refreshLayout.setRefreshing(false);
            }
        }
    }

    private void initViews() {
        titleView.setText(R.string.string_costumer_service);
        backButton.setOnClickListener(new CostumerServiceBackClickListener(this));
        if (items == null) {
            items = new ArrayList<>();
        }
        adapter = new CostumerServiceAdapter(CostumerServiceActivity.this, items);
        listView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.refresh_color1, R.color.refresh_color2, R.color.refresh_color3, R.color.refresh_color4);
        refreshLayout.setOnRefreshListener(new CostumerServiceRefreshListener(this));
        listView.setOnItemClickListener(new CostumerServiceItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.scaleViewAndChildren(this.findViewById(R.id.service_panel), ScreenUtils.getRealScale(this), 0);
        initViews();
        loadItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadItems();
    }
}
