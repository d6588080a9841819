/*
 * Opens the image viewer for an image tapped in a web page; it is posted to the web view by the
 * JavaScript bridge so it runs on the UI thread.
 */
package com.mitetia.fragment;

import android.content.Intent;

import com.mitetia.R;
import com.mitetia.activity.ImageDetailsActivity;

import java.io.Serializable;
import java.util.List;

class OpenImageDetailsRunnable implements Runnable {
    final WebViewJsBridge bridge;
    final String imageUrl;
    final int position;

    OpenImageDetailsRunnable(WebViewJsBridge bridge, String imageUrl, int position) {
        this.bridge = bridge;
        this.imageUrl = imageUrl;
        this.position = position;
    }

    @Override
    public void run() {
        // An empty URL does nothing, and so does a URL for which getImageList returns an empty
        // list.
        if (!imageUrl.isEmpty()) {
            List imageList = bridge.fragment.getImageList(imageUrl);
            if (imageList.size() != 0) {
                Intent intent = new Intent(bridge.fragment.getContext(), ImageDetailsActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("photoLists", (Serializable) imageList);
                bridge.fragment.startActivity(intent);
                // The zoom animation is passed as the exit animation, with no enter animation.
                bridge.fragment.getActivity().overridePendingTransition(0, R.anim.zoom_enter);
            }
        }
    }
}
