/*
 * Renders the detail reply for CostumerServiceDetailActivity. The JSON title goes to titleView,
 * and the HTML content goes to contentView with images loaded by HtmlImageGetter. Any exception,
 * such as a reply that is not a JSON object, shows emptyView instead.
 */
package com.mitetia.activity.newsfeed;

import android.text.Html;
import android.util.Log;
import android.view.View;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.service.ServiceItemDetailCallback;
import com.mitetia.util.HtmlImageGetter;
import com.mitetia.util.ScreenScaler;

import org.json.JSONObject;

class ServiceDetailHandler implements ServiceItemDetailCallback {

    final CostumerServiceDetailActivity activity;

    ServiceDetailHandler(CostumerServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Log.e("bid", result);
        try {
            JSONObject json = new JSONObject(result);
            String title = json.optString("title");
            // optString gives a default rather than null for a missing key. A title of 19 or more
            // characters gets a width scaled from 612 in place of the layout width.
            if (title.length() > 18) {
                activity.titleView.setWidth(ScreenScaler.scaleDimension(612, activity));
            }
            activity.titleView.setText(title);
            String content = json.optString("content");
            activity.contentView.setText(Html.fromHtml(content,
                    new HtmlImageGetter(ForeSeeApplication.context, activity.contentView), null));
        } catch (Exception e) {
            e.printStackTrace();
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
