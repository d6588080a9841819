/*
 * Parses the gossip info reply into an ArticleInfo with Gson and hands it to the fragment for
 * display.
 */
package com.mitetia.fragment;

import com.mitetia.entity.ArticleInfo;
import com.mitetia.service.GossipInfoCallback;

class ArticleInfoCallback implements GossipInfoCallback {
    final FragmentMine fragment;

    ArticleInfoCallback(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        // Any reply containing error_code clears gabble, so showGabble receives null.
        if (result.contains("error_code")) {
            fragment.gabble = null;
        } else {
            fragment.gabble = new com.google.gson.Gson().fromJson(result, ArticleInfo.class);
        }

        fragment.showGabble(fragment.gabble);
    }
}
