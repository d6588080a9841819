/*
 * Shows the about screen. It scales the panel to the screen, sets the title, and shows the version
 * name after a fixed label. The back button closes the activity through AboutBackClickListener.
 */
package com.mitetia.activity.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.base.BaseActivity;
import com.mitetia.util.AppUtils;
import com.hyphenate.easeui.utils.ScreenUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity {
	@ViewInject(R.id.newsfeed_back_button) private ImageView backButton;
	@ViewInject(R.id.newsfeed_title_view) private TextView titleView;
	@ViewInject(R.id.current_version) private TextView versionView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //遍历屏幕所有控件,设置动态宽高
        ScreenUtils.scaleViewAndChildren(this.findViewById(R.id.about_panel), ScreenUtils.getRealScale(this), 0);
		titleView.setText(R.string.title_about_app);
		String versionName = AppUtils.getVersionName(this);
		// The version name from AppUtils.getVersionName is appended unchanged after the fixed
		// label.
		versionView.setText("预见 V " + versionName);
		backButton.setOnClickListener(new AboutBackClickListener(this));
	}
}
