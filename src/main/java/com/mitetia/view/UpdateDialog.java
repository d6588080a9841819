/*
 * Shows a newer version's number and update notes and lets the user accept or decline. The views
 * are bound in onCreate, which runs when the dialog is first shown, so version must be usable by
 * then. Confirm starts DownLoadService with the version's APK url as an extra, and either button
 * closes the dialog.
 */
package com.mitetia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.entity.VersionModel;
import com.mitetia.service.DownLoadService;
import com.mitetia.util.AppConstants;

/**
 * Offers a newer version with its notes; confirming starts DownLoadService on its APK url.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private final VersionModel version;

    public UpdateDialog(Context context, int theme, VersionModel version) {
        super(context, theme);
        this.version = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        ((TextView) findViewById(R.id.update_version)).setText("发现新版本 V" + version.getVersionNo());
        ((TextView) findViewById(R.id.update_log)).setText(version.getUpdate_log());
        findViewById(R.id.update_cancel).setOnClickListener(this);
        findViewById(R.id.update_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The only other registered view is the cancel button, which just closes the dialog.
        if (v.getId() == R.id.update_confirm) {
            getContext().startService(new Intent(getContext(), DownLoadService.class)
                    .putExtra(AppConstants.apkUrlKey, version.getApk_url()));
        }
        dismiss();
    }
}
