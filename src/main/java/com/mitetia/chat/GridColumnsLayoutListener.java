/*
 * Sizes the image grid once it has a width: on a global layout pass it works out how many
 * thumbnails plus spacing fit across, hands the resulting column width to the adapter as the item
 * height, then unregisters itself. If no column fits, it stays registered and tries again on the
 * next pass.
 */
package com.mitetia.chat;

import android.annotation.TargetApi;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.GridView;

class GridColumnsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ImageGridFragment fragment;
	final GridView gridView;
	
	GridColumnsLayoutListener(ImageGridFragment fragment, GridView gridView) {
		this.fragment=fragment;
		this.gridView=gridView;
	}
	
    @TargetApi(16)
    @Override
    public void onGlobalLayout() {
    	// A width of 1080, a size of 200 and a spacing of 10 give 1080/210 = 5 columns and a
    	// column width of 1080/5 - 10 = 206.
    	final int  numColumns = (int) Math.floor(gridView.getWidth() / (fragment.imageThumbSize + fragment.imageThumbSpacing));
        if (numColumns > 0) {
        final int columnWidth = (gridView.getWidth() / numColumns) - fragment.imageThumbSpacing;
            fragment.adapter.setItemHeight(columnWidth);

            Log.d("ImageGridFragment", "onCreateView - numColumns set to " + numColumns);

            if(Utils.hasJellyBean()) {
            	gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            else {
            	gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
