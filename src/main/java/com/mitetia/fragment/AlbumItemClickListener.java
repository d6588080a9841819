/*
 * Handles taps in the album grid, where the slot one past the last photo adds a new photo and any
 * other slot opens a full-screen viewer.
 */
package com.mitetia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mitetia.R;
import com.mitetia.activity.ImageDetailsActivity;
import com.mitetia.util.AppUtils;

import java.io.Serializable;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentMine fragment;

    AlbumItemClickListener(FragmentMine fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 如果是空的就跳转增加照片的页面
        if (position == fragment.albumList.size()) {
            // 判断网络是否有链接
            if (fragment.networkAvailable) {
                // The tap hit the add slot, where position equals the list size (e.g. 3 when
                // photos sit at 0 to 2); the picker is told not to crop round and gets photoFile's
                // URI.
                fragment.isCropRound = false;
                fragment.photoPicker.showPhotoDialog(Uri.fromFile(fragment.photoFile));
            } else {
                AppUtils.showToast(fragment.getString(R.string.net_state_no));
            }
        } else {
            Intent intent = new Intent(fragment.getActivity(),
                    ImageDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The viewer gets the whole list plus the tapped index so it can page through all
            // photos.
            bundle.putSerializable("photoLists", (Serializable) fragment.albumList);
            intent.putExtra("position", position);
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 0);
            fragment.getActivity().overridePendingTransition(R.anim.zoom_enter, 0);
        }
    }

}
