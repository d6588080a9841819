/*
 * Settings screen whose rows are wired through one xUtils @Event click handler. Some rows open
 * other screens, and the feedback row opens BrowserActivity on a URL built with the user id. The
 * update row asks the server and reports through SettingUpdateCallback, and the logout row shows a
 * confirm dialog. onCreate scales the panel and fills in the title and the current version.
 */
package com.mitetia.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.activity.BrowserActivity;
import com.mitetia.base.BaseActivity;
import com.mitetia.service.ApiClient;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.util.ScreenScaler;
import com.mitetia.view.NormalDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {
    @ViewInject(R.id.newsfeed_title_view) TextView titleView;
	@ViewInject(R.id.setting_current_version) private TextView versionView;

    /**
     * Offline, this shows a toast and skips the request. Otherwise the reply goes to
     * SettingUpdateCallback, which shows either a toast or an update dialog.
     */
    private void checkUpdate() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(getString(R.string.string_check_network));
            return;
        }
        new ApiClient(this).checkVersionUpdate(new SettingUpdateCallback(this));
    }

    private void showConfirmDialog() {
        try {
            NormalDialog dialog = new NormalDialog(this);
            // The cancel button gets a listener that does nothing. The confirm button clears
            // cached data and logs out through LogoutClickListener. Exceptions while building the
            // dialog are only logged.
            dialog.builder().setNegativeButton(getResources().getString(R.string.string_exit_cancel),
                    new EmptyClickListener(this))
                    .setPositiveButton(getResources().getString(R.string.string_exit_sure),
                            new LogoutClickListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * A view id must be listed here for its click to reach this method. Listed ids without a case
	 * below fall to the default branch.
	 */
	@Event(value = { R.id.to_mark_rate, R.id.newsfeed_back_button, R.id.to_clear_cache,
			R.id.to_feed_back, R.id.to_update_check, R.id.to_about_app,
			R.id.to_rate_page, R.id.to_logout },
			type = View.OnClickListener.class)
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.newsfeed_back_button:
			super.onBackPressed();
			break;
		case R.id.to_mark_rate: {
			startActivity(new Intent(this, MarkRateActivity.class));
			animateBack();
		}
			break;
		case R.id.to_about_app: {
			startActivity(new Intent(this, AboutActivity.class));
			animateBack();
		}
			break;
		case R.id.to_clear_cache: {
			startActivity(new Intent(this, ClearCacheActivity.class));
			animateBack();
		}
			break;
		case R.id.to_update_check: {
            checkUpdate();
		}
			break;
		case R.id.to_feed_back: {
			Intent intent = (new Intent(this, BrowserActivity.class));
			// BrowserActivity reads these extras under the keys IntentURL and SHOW_MODEL, and the
			// user id is appended after the base URL as the auid value.
			intent.putExtra("IntentURL", ApiUrls.feedBackPublishUrl + "auid=" + AppConstants.userId);
			intent.putExtra("SHOW_MODEL", "ONE_PAGE_NO_RIGHT");
			startActivity(intent);
			animateBack();
		}
			break;
		case R.id.to_logout: {
            showConfirmDialog();
        }
            break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		ScreenScaler.scaleViewTree(this.findViewById(R.id.setting_panel), ScreenScaler.getScaleFactor(this), 0);
        titleView.setText("设置");
		versionView.setText("当前版本" + AppUtils.getVersionName(this));
	}
}
