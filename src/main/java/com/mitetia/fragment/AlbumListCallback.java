/*
 * Fills the fragment's album list from a loaded album set, replacing its contents, and shows
 * errors and messages as toasts.
 */
package com.mitetia.fragment;

import com.mitetia.entity.AlbumModel;
import com.mitetia.service.AlbumListener;
import com.mitetia.util.AppUtils;

import java.util.List;

class AlbumListCallback implements AlbumListener {
    final FragmentMine fragment;

    AlbumListCallback(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        AppUtils.showToast(error);
    }

    @Override
    public void onAlbumsLoaded(List<AlbumModel> albums) {
        fragment.albumList.clear();

        // 倒序加入
        for (int i = albums.size() - 1; i >= 0; i--) {
            AlbumModel album = albums.get(i);

            fragment.albumList.add(album);
        }

        fragment.albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessage(String message) {
        AppUtils.showToast(message);
    }
}
