/*
 * Shows nearby users in a swipe-to-refresh list. initData connects the adapter to primaryUsers. It
 * then fetches at once, or reuses the cached nearbylist when the stored refresh time is under
 * thirty minutes old. loadUsers requests by location, and NearbyUsersCallback fills the list.
 * RefreshHandler, RefreshListener, RefreshRunnable and LoadMoreScrollListener share handler,
 * loadingMore, refreshLayout and adapter through package access.
 */
package com.mitetia.fragment.nearby;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.mitetia.R;
import com.mitetia.util.ApiUrls;
import com.mitetia.util.AppConstants;
import com.mitetia.util.AppUtils;
import com.mitetia.adapter.NearByUserRecyclerAdapter;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.NearByUser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PeopleFragment extends NBaseFragment {

    @ViewInject(R.id.swipe)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.rc_nearbypeople)
    RecyclerView recyclerView;
    @ViewInject(R.id.empty)
    ImageView emptyView;

    private View rootView;
    /**
     * Handed to the adapter in initData. NearbyUsersCallback and initData change this list in
     * place and then notify the adapter.
     */
    List<NearByUser> primaryUsers;
    /**
     * Holds users whose loginType is neither 1 nor 2, and is appended to primaryUsers after each
     * parse.
     */
    List<NearByUser> secondaryUsers;
    NearByUserRecyclerAdapter adapter;
    /**
     * True from the moment the list end is reached until LoadMoreRunnable, RefreshHandler or
     * RefreshListener clears it.
     */
    boolean loadingMore;
    /**
     * Per instance: the first initData on an instance always fetches, and later calls may use the
     * cache.
     */
    private boolean firstLoad = true;
    private long refreshTime = 0;
    Handler handler = new RefreshHandler(this);

    /**
     * When offline it shows a toast and sends message 1 at once so the spinner stops. When online
     * it calls LocationReader.readLastLocation, builds the URL from AppConstants.longitude and
     * latitude with the signed user id, and sends a GET.
     */
    final void loadUsers() {
        if (!AppUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.net_err, Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessage(1);
        } else {
            LocationReader.readLastLocation(activity);
            String sign = AppUtils.toMd5("auid=" + AppConstants.userId + AppConstants.signSalt);
            String url = ApiUrls.nearbyListUrl + "auid=" + AppConstants.userId + "&sign=" + sign + "&lon=" + AppConstants.longitude + "&lat=" + AppConstants.latitude;
            Log.e("url", ApiUrls.nearbyListUrl);
            RequestParams requestParams = new RequestParams(url);
            x.http().get(requestParams, new NearbyUsersCallback(this));
        }
    }

    @Override
    protected View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.frg_people, container, false);
        applyStyle(rootView, R.id.people_layout);
        x.view().inject(this, rootView);
        return rootView;
    }

    public void startRefresh() {
        if (refreshLayout != null) {
            // refreshLayout is null until injection. Posting runs the spinner start and loadUsers
            // later from the view's queue, not inside initData.
            refreshLayout.post(new RefreshRunnable(this));
        }
    }

    @Override
    protected void initData() {
        primaryUsers = new ArrayList<NearByUser>();
        secondaryUsers = new ArrayList<NearByUser>();
        adapter = new NearByUserRecyclerAdapter(activity, primaryUsers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        // Epoch milliseconds, where 0 means no refresh has been recorded.
        refreshTime = AppUtils.getPreference(getActivity(), "refresh_time", (long) 0);

        if (firstLoad) {
            startRefresh();
            AppUtils.putPreference(getActivity(), "refresh_time", System.currentTimeMillis());
            firstLoad = false;
        } else {
            // Example: a refresh 20 minutes ago falls within 30*60*1000 = 1,800,000 ms, so the
            // cache is shown. At 31 minutes, or with no stored time, it fetches again.
            if (refreshTime != 0 && System.currentTimeMillis() - refreshTime <= 30 * 60 * 1000) {
                List<NearByUser> cachedUsers = (List<NearByUser>) ForeSeeApplication.manager.getObject("nearbylist");
                // A missing cache entry leaves the list empty and does not trigger a fetch.
                if (cachedUsers != null) {
                    primaryUsers.addAll(cachedUsers);
                }
                adapter.notifyDataSetChanged();
            } else {
                startRefresh();
                AppUtils.putPreference(getActivity(), "refresh_time", System.currentTimeMillis());
            }
        }
    }

    @Override
    protected void showNoNetwork() {
        showEmpty();
    }

    @Override
    protected void bindListeners() {
        refreshLayout.setColorSchemeColors(Color.RED);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    public void showList() {
        // The view fields stay null until createView injects them, so this is a no-op before that.
        if (recyclerView != null) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void showEmpty() {
        if (recyclerView != null) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
