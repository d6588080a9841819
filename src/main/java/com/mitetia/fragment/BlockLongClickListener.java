package com.mitetia.fragment;

import android.view.View;

class BlockLongClickListener implements View.OnLongClickListener {

    final WebViewFragment webFragment;

    BlockLongClickListener(WebViewFragment fragment) {
        this.webFragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
