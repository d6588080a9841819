/*
 * Empties the fragment's pending album list whenever the watched dialog is dismissed, so nothing
 * queued in it outlives the dialog.
 */
package com.mitetia.fragment;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final FragmentMine fragment;

    DismissListener(FragmentMine fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.pendingAlbums.clear();
    }
}
