/*
 * Builds one ReportItem per report_reasons string and shows them through ReportAdapter. A tap,
 * handled by ReportItemClickListener, selects a row. Submit sends the chosen reason with
 * ReportCallback, which is given this activity. The layout is scaled to the screen before the list
 * is filled.
 */
package com.mitetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.mitetia.R;
import com.mitetia.base.BaseActivity;
import com.mitetia.service.ApiClient;
import com.mitetia.util.AppConstants;
import com.mitetia.util.ScreenScaler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Report a user or a post: extras "B_TYPE" (what is reported, 3 = a user) and "B_ID" (its id).
 * One reason is chosen from the list and sent to report/add; on "ok" the screen closes with result
 * 4356 and a "message" for the caller to show.
 */
@ContentView(R.layout.activity_report)
public class ReportActivity extends BaseActivity {
    @ViewInject(R.id.report_list)
    private ListView reasonList;

    /**
     * One entry per report_reasons string, in resource order, so a row position equals its array
     * index.
     */
    List<ReportItem> reasonItems = new ArrayList<ReportItem>();
    /** The chosen row; -1 until one is tapped. */
    int selectedReason = -1;
    ReportAdapter reasonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scales every view under report_layout by this screen's factor.
        ScreenScaler.scaleViewTree(findViewById(R.id.report_layout), ScreenScaler.getScaleFactor(this), 0);
        for (String reason : getResources().getStringArray(R.array.report_reasons)) {
            ReportItem item = new ReportItem(this);
            item.text = reason;
            reasonItems.add(item);
        }
        reasonAdapter = new ReportAdapter(this);
        reasonList.setAdapter(reasonAdapter);
        reasonList.setOnItemClickListener(new ReportItemClickListener(this));
    }

    @Event(type = View.OnClickListener.class, value = {R.id.btn_back, R.id.tv_report_submit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_report_submit:
                // Nothing is sent until a row is chosen; the toast asks for one instead.
                if (selectedReason == -1) {
                    Toast.makeText(this, R.string.report_choose_reason, Toast.LENGTH_SHORT).show();
                    break;
                }
                // type: the reason (1-based), btype/value: what is reported, userid: who reports.
                HashMap<String, Object> report = new HashMap<String, Object>();
                // Example: the third row, index 2, is sent as type 3.
                report.put("type", selectedReason + 1);
                // A missing B_TYPE is sent as 0, and a missing B_ID as null.
                report.put("btype", getIntent().getIntExtra("B_TYPE", 0));
                report.put("userid", AppConstants.userId);
                report.put("value", getIntent().getStringExtra("B_ID"));
                new ApiClient(this).postReport(report, new ReportCallback(this));
                break;
        }
    }

    /** The report is in: back to the caller with result 4356. */
    final void back() {
        // The message is one fixed resource string, the same for every report.
        setResult(4356, new Intent().putExtra("message", getString(R.string.report_succeed)));
        finish();
        animateForward();
    }
}
