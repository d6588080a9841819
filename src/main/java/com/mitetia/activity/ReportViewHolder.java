/*
 * Caches the title and check icon views of one report row so getView does not look them up again.
 */
package com.mitetia.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ReportViewHolder {
    final ReportAdapter adapter;
    TextView title;
    ImageView icon;

    ReportViewHolder(ReportAdapter adapter) {
        this.adapter = adapter;
    }
}
