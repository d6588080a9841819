/*
 * Starts deleting a photo on long press, only when the profile is editable and the pressed slot is
 * a real photo rather than the add slot.
 */
package com.mitetia.fragment;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FragmentMine fragment;

    AlbumItemLongClickListener(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        //点击删除自己的照片，不能删除别人的。
        if (fragment.editable && position != fragment.albumList.size()) {
            int albumId = fragment.albumList.get(position).getAlbumid();

            fragment.photoPicker.showDeleteDialog(albumId, new AlbumDeleteHandler(this, position));

            // Returning true marks the long press as handled.
            return true;
        }

        return false;
    }
}
