/*
 * Lists app market apps so the user can rate the app in one of them. loadApps takes the market
 * apps from AppMarketUtil, keeps the ones filterInstalled returns, and shows them through
 * AppInfoAdapter. A click then opens the chosen market through MarkRateItemClickListener, which
 * indexes apps by list position.
 */
package com.mitetia.activity.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.adapter.AppInfoAdapter;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.base.BaseActivity;
import com.mitetia.entity.PInfo;
import com.mitetia.util.AppMarketUtil;
import com.hyphenate.easeui.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mark_rate)
public class MarkRateActivity extends BaseActivity {
    @ViewInject(R.id.newsfeed_title_view) private TextView titleView;
    @ViewInject(R.id.newsfeed_back_button) private ImageView backButton;
    @ViewInject(R.id.mark_list_view) private ListView listView;
    private AppInfoAdapter adapter;
    /**
     * Package-private because MarkRateItemClickListener reads it. It must stay the same list the
     * adapter shows, or click positions will not match.
     */
    List<PInfo> apps = new ArrayList<PInfo>();

    private void loadApps() {
        titleView.setText(R.string.string_mark_rate);
        try {
            apps = AppMarketUtil.filterInstalled(ForeSeeApplication.context,
                    AppMarketUtil.getMarketApps(ForeSeeApplication.context));
            // On a null result apps stays null and no adapter is set, so the list shows no rows.
            // Exceptions are only logged.
            if (apps != null) {
                adapter = new AppInfoAdapter(this, apps);
                listView.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new MarkRateItemClickListener(this));
        backButton.setOnClickListener(new MarkRateBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.scaleViewAndChildren(this.findViewById(R.id.mark_panel), ScreenUtils.getRealScale(this), 0);
        loadApps();
        bindListeners();
    }
}
