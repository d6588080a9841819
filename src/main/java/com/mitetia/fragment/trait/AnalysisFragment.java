/*
 * Shows the analysis article list for one constellation inside the detail activity. onViewCreated
 * builds the ApiClient and calls loadData. When offline, loadData fills the list from the local
 * database; otherwise it asks the server through AnalysisDataCallback. Both paths refill the same
 * models list and post message 10 so AnalysisHandler redraws it. A touch listener decides through
 * requestParentDisallowIntercept whether the parent or the list gets vertical drags, and item
 * clicks open the article in a browser screen.
 */
package com.mitetia.fragment.trait;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitetia.R;
import com.mitetia.activity.constellationtrait.FortuneDetailActivity;
import com.mitetia.adapter.AnalysisAdapter;
import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.AnalysisModel;
import com.mitetia.fragment.LazyFragment;
import com.mitetia.service.ApiClient;
import com.mitetia.util.AppUtils;
import com.mitetia.util.ScreenScaler;
import com.mitetia.view.pullablelistview.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 星座分析列表
 */
@ContentView(R.layout.fragment_analysis)
public class AnalysisFragment extends LazyFragment {
    @ViewInject(R.id.listLayout_list)
    PullableListView listView;
    //数据源
    List<AnalysisModel> models;
    //适配器
    AnalysisAdapter adapter;
    View rootView;
    //要显示的具体文章的网址
    String url;
    //父Activity
    FortuneDetailActivity activity;
    //垂直方向坐标
    float lastTouchY;
    private int position = 0;
    //通过下面的标记来决定是否向父View请求截截滑动事件
    //视图是否位于顶端
    boolean atTop = true;
    /**
     * The page position is kept in the arguments, and the constellation id used for loading is
     * that position plus one, so position 0 loads cons_id 1.
     */
    public static AnalysisFragment newInstance(int position) {
        AnalysisFragment fragmentBase = new AnalysisFragment();
        Bundle argument = new Bundle();
        argument.putInt("analysis_position", position);
        fragmentBase.setArguments(argument);
        return fragmentBase;
    }
    /**
     * Built when the fragment is constructed; the data callback and the offline path both post
     * message 10 to it with a 100 ms delay.
     */
    Handler handler = new AnalysisHandler(this);
    /**
     * 请求父节点不要拦截触摸事件
     * @param disallowIntercept true表示不允许父节点拦截
     */
    void requestParentDisallowIntercept(boolean disallowIntercept) {
        // true stops the list's parent from intercepting and sets the activity's isOpen to false;
        // false lets the parent intercept and sets isOpen to true.
        listView.getParent().requestDisallowInterceptTouchEvent
                (disallowIntercept);
        activity.isOpen = !disallowIntercept;
    }
    /**
     * 加载数据
     */
    private void loadRemoteData(int consId) {
        //获取网络数据
        service.getConstellation(consId, new AnalysisDataCallback(this,consId));
    }
    private ApiClient service;
    /**
     * 视图初始化时不可往上拉取数据
     */
    private void disablePullLoad() {
        listView.setPullLoadEnable(false);
    }
    /**
     * 初始化数据
     */
    private void initData() {
        // Assigned before the touch listener is attached, because the listener reaches
        // activity.isOpen through requestParentDisallowIntercept.
        activity = (FortuneDetailActivity)
                getActivity();
        listView.setOnTouchListener(new AnalysisTouchListener(this));
        position = getArguments().getInt("analysis_position");
        // Created once here and afterwards only cleared and refilled, so the list handed to the
        // adapter stays the one that the callback and the cache load change.
        models = new ArrayList<AnalysisModel>();
        adapter = new AnalysisAdapter(rootView.getContext(), models);
        listView.setAdapter(adapter);
        //ListItem点击动作
        listView.setOnItemClickListener(new AnalysisItemClickListener(this));
        //如果没有网络，从本地获取数据
        if(!AppUtils.isNetworkAvailable(rootView.getContext())) {
            try {
                // Cached rows are matched on the same position + 1 id that AnalysisDataCallback
                // stamps on the models it saves.
                List<AnalysisModel> cachedModels = ForeSeeApplication.db.selector(
                        AnalysisModel.class).where("cons_id", "=", position + 1
                ).orderBy("id",true).
                        findAll();
                // An empty or missing cache sends no message, so the list stays empty.
                if(cachedModels!=null && !cachedModels.isEmpty()) {
                    models.addAll(cachedModels);
                    handler.sendEmptyMessageDelayed(10, 100);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        //如果能连接上网络，从远程服务器获取数据(视图初始化加做首次加载)
        else {
            loadRemoteData(position + 1 );
        }
    }
    @Override
    protected void loadData() {
        initData();
        disablePullLoad();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //加载布局
        rootView = x.view().inject(this, inflater, container);
        //返回视图
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The service is created before loadData because loadRemoteData calls it on the first
        // load.
        float factor = ScreenScaler.getScaleFactor(getActivity());
        ScreenScaler.scaleViewTree(view.findViewById(R.id.listLayout_tvTitle), factor, 0);
        //实例化远程服务
        service=new ApiClient(rootView.getContext());
        //数据加载
        loadData();
        super.onViewCreated(view, savedInstanceState);
    }
}
