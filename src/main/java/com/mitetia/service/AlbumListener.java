package com.mitetia.service;

import com.mitetia.entity.AlbumModel;

import java.util.List;

/**
 * Receives an album load's outcome: the list, an error text or a plain message.
 */
public interface AlbumListener {
    void onError(String msg);

    void onAlbumsLoaded(List<AlbumModel> albums);

    void onMessage(String msg);
}
