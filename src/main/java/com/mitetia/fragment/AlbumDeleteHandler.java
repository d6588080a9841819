/*
 * Handles the server reply to deleting one album photo: on success it removes the item at the
 * stored position from the fragment's list and refreshes the grid.
 */
package com.mitetia.fragment;

import com.mitetia.service.StringCallback;
import com.mitetia.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AlbumDeleteHandler implements StringCallback {
    final AlbumItemLongClickListener parent;
    final int position;

    AlbumDeleteHandler(AlbumItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onResult(String result) {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(result);

            // An error_code anywhere in the raw text wins; a reply with neither that key nor
            // result "ok" shows no toast.
            if (result.contains("error_code")) {
                AppUtils.showToast("删除失败：" + jsonObject.optString("message"));
            } else if ("ok".equals(jsonObject.optString("result"))) {
                AppUtils.showToast("删除成功");

                parent.fragment.albumList.remove(position);

                parent.fragment.albumAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after parsing whether it succeeded or threw, so the picker dialog closes in every
        // case.
        parent.fragment.photoPicker.dismiss();
    }
}
