/*
 * Version-check handler for the main menu. When an update is available, it shows an UpdateDialog
 * styled with DialogTheme and carrying the version details; when there is none, it does nothing.
 */
package com.mitetia.activity;

import com.mitetia.R;
import com.mitetia.entity.VersionModel;
import com.mitetia.service.VersionCallback;
import com.mitetia.view.UpdateDialog;

/**
 * 判断版本是否需要更新
 */
class UpdateCallback implements VersionCallback {

    final MainMenuActivity activity;

    UpdateCallback(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateAvailable(VersionModel version) {
        UpdateDialog dialog = new UpdateDialog(activity, R.style.DialogTheme, version);
        dialog.show();
    }

    @Override
    public void onNoUpdate() {
    }
}
