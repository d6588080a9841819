/*
 * Pauses the fragment's image loader while the grid is flung, only on releases before Honeycomb,
 * and resumes it on every other scroll state, such as idle or touch scrolling; onScroll does
 * nothing.
 */
package com.mitetia.chat;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class GridScrollListener implements OnScrollListener {
	final ImageGridFragment fragment;
	
	GridScrollListener(ImageGridFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			if(!Utils.hasHoneycomb()) fragment.imageLoader.setPauseWork(true);
		} else {
			fragment.imageLoader.setPauseWork(false);
		}
	}
}
