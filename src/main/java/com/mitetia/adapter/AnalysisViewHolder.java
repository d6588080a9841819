/*
 * Caches the child views of one analysis row so AnalysisAdapter avoids repeated findViewById
 * lookups.
 */
package com.mitetia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AnalysisViewHolder {

    ImageView coverView;
    TextView titleView ;
    TextView essentialsView;
    TextView commentCountView;
    TextView lookCountView;
    final AnalysisAdapter adapter;

    AnalysisViewHolder(AnalysisAdapter adapter){
        this.adapter = adapter;
    }
}
