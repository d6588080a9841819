/*
 * Merges freshly uploaded albums into the fragment's list after dropping items flagged by
 * getIsAdd; every outcome then clears pendingAlbums and dismisses the progress dialog.
 */
package com.mitetia.fragment;

import com.mitetia.entity.AlbumModel;
import com.mitetia.service.AlbumListener;
import com.mitetia.util.AppUtils;

import java.util.List;

class UploadCallback implements AlbumListener {
    final FragmentMine fragment;

    UploadCallback(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        fragment.pendingAlbums.clear();

        fragment.progressDialog.dismiss();
    }

    @Override
    public void onAlbumsLoaded(List<AlbumModel> albums) {
        // An empty result leaves the list and grid untouched.
        if (albums.size() != 0) {
            for (int i = 0; i < fragment.albumList.size(); i++) {
                if (fragment.albumList.get(i).getIsAdd()) {
                    fragment.albumList.remove(i);
                    // Stepping i back after a removal re-checks the item that shifted into slot i;
                    // e.g. flags at indices 1 and 2 are both removed.
                    i--;
                }
            }

            fragment.albumList.addAll(albums);

            fragment.albumAdapter.notifyDataSetChanged();
        }

        // Every outcome clears pendingAlbums and dismisses the dialog.
        fragment.pendingAlbums.clear();

        fragment.progressDialog.dismiss();
    }

    @Override
    public void onMessage(String message) {
        AppUtils.showToast(message);

        fragment.pendingAlbums.clear();

        fragment.progressDialog.dismiss();
    }
}
