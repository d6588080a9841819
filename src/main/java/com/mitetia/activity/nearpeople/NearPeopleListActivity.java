/*
 * Lists the stored wishes from the wishbeanlist table through a LoaderManager loader with id 0,
 * whose Cursor is swapped into WishListAdapter. A network request for the list runs at startup and
 * on pull-to-refresh, and reports through RefreshHandler. RefreshHandler's message 0 stops the
 * refresh spinner and restarts the loader, so the table is queried again. The loader is also
 * restarted on every resume and whenever the adapter reports a delete through WishDeleteCallback.
 */
package com.mitetia.activity.nearpeople;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitetia.R;
import com.mitetia.util.AppUtils;
import com.mitetia.util.DividerItemDecoration;
import com.mitetia.util.ScreenScaler;
import com.mitetia.adapter.WishDeleteCallback;
import com.mitetia.adapter.WishListAdapter;
import com.mitetia.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_nearpeoplelist)
public class NearPeopleListActivity
    extends BaseActivity
    implements LoaderManager.LoaderCallbacks, WishDeleteCallback
{

    @ViewInject(R.id.rv_peopleList)
    RecyclerView recyclerView;
    @ViewInject(R.id.tv_title)
    TextView titleText;
    @ViewInject(R.id.swipe_list)
    SwipeRefreshLayout refreshLayout;
    private WishListAdapter adapter;
    LoaderManager loaderManager;
    /**
     * Created by the field initializer, so it exists before initViews passes it to the first
     * request.
     */
    Handler refreshHandler = new RefreshHandler(this);

    private void initViews()
    {
        titleText.setText("\u6211\u7684\u6D41\u661F");
        adapter = new WishListAdapter(this, this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        refreshLayout.setColorSchemeResources(new int[] {
            R.color.refresh_color4
        });
        refreshLayout.setOnRefreshListener(new WishRefreshListener(this));
        // Set before loadData, so a handler message that arrives later finds it.
        loaderManager = getLoaderManager();
        loadData();
    }

    private void loadData()
    {
        AppUtils.requestWishList(this, refreshHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ScreenScaler.scaleViewTree(findViewById(R.id.rl_list_parent), ScreenScaler.getScaleFactor(this), 0);
        initViews();
    }

    @Event(type = android.view.View.OnClickListener.class, value = {
        R.id.back_button
    })
    private void onClick(View v)
    {
        switch(v.getId())
        {
        case R.id.back_button:
            onBackPressed();
            break;
        }
    }

    /**
     * Replaces the adapter's cursor with each new query result.
     */
    public void onCursorLoaded(Loader<Cursor> loader, Cursor data)
    {
        adapter.swapCursor(data);
    }

    @Override
    public void delete()
    {
        // Re-runs the whole table query so the list reflects the deletion.
        loaderManager.restartLoader(0, null, this);
    }

    /**
     * Only id 0 is known; any other id returns null.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        Loader loader = null;
        switch(id)
        {
            case 0:
            loader = new WishListLoader(this, null);
            break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        // The result is the Cursor from WishListLoader, which is null when the query threw.
        onCursorLoaded(loader, (Cursor)data);
    }

    @Override
    public void onLoaderReset(Loader loader)
    {

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onResume follows onStart's initLoader, so each return to the screen queries the table
        // again.
        loaderManager.restartLoader(0, null, this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // initLoader reuses an existing loader with id 0 or creates one through onCreateLoader.
        loaderManager.initLoader(0, null, this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }
}
