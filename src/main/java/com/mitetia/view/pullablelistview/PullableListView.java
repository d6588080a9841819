/*
 * A ListView with two flags: whether pull-up loading at the end is allowed, and whether a load is
 * under way. setPullLoadEnable and finishLoading set these flags, and the list otherwise behaves
 * as a plain ListView.
 */
package com.mitetia.view.pullablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView whose pull-up loading at the end of the list can be switched off; finishLoading ends a
 * load in progress.
 */
public class PullableListView extends ListView {
    private boolean pullLoadEnable = true;
    private boolean loading;

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void finishLoading() {
        loading = false;
    }
}
