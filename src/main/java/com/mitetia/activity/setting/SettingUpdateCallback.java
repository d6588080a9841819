/*
 * Receives the version check result for SettingActivity. No update shows the latest-version string
 * as a toast. An available update opens an UpdateDialog with the returned VersionModel and the
 * mystyle theme.
 */
package com.mitetia.activity.setting;

import com.mitetia.R;
import com.mitetia.entity.VersionModel;
import com.mitetia.service.VersionCallback;
import com.mitetia.util.AppUtils;
import com.mitetia.view.UpdateDialog;

class SettingUpdateCallback implements VersionCallback {

    final SettingActivity activity;

    SettingUpdateCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoUpdate() {
        AppUtils.showToast(activity.getResources().getString(R.string.string_version_latest));
    }

    @Override
    public void onUpdateAvailable(VersionModel version) {
        new UpdateDialog(activity, R.style.mystyle, version).show();
    }
}
