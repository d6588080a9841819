/*
 * Opens the tapped analysis article in BrowserActivity, or shows a toast when there is no network.
 */
package com.mitetia.fragment.trait;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mitetia.R;
import com.mitetia.activity.BrowserActivity;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;

class AnalysisItemClickListener implements AdapterView.OnItemClickListener {
    final AnalysisFragment fragment;
    AnalysisItemClickListener(AnalysisFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context context = fragment.rootView.getContext();
        if (!AppUtils.isNetworkAvailable(context)) {
            AppUtils.showToast(context.getResources().getString(R.string.network_not_availble));
        } else {
            Intent intent = new Intent(context, BrowserActivity.class);
            // The tapped row indexes models directly; for example, user id 5 and article id 42
            // give depthResolveDetailsUrl?auid=5&did=42, which is also kept in fragment.url.
            fragment.url = ApiUrls.depthResolveDetailsUrl + "?auid=" + AppConstants.userId + "&did=" + fragment.models.get(position).getId();
            intent.putExtra("IntentURL", fragment.url);
            intent.putExtra("IntentText", fragment.models.get(position).getEssentials());
            // Besides the URL, the browser screen receives the article's essentials and image as
            // extras and a ONE_PAGE display mode.
            intent.putExtra("SHOW_MODEL", "ONE_PAGE");
            intent.putExtra("ImageText", fragment.models.get(position).getImg());
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }
}
