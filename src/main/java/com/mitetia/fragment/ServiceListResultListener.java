package com.mitetia.fragment;

import android.view.View;

import com.mitetia.entity.CostumerServiceItem;
import com.mitetia.service.ServiceItemCallback;

import java.util.List;

class ServiceListResultListener implements ServiceItemCallback {

    final FragmentNews newsFragment;

    ServiceListResultListener(FragmentNews fragment) {
        this.newsFragment = fragment;
    }

    @Override
    public void onLoaded(List<CostumerServiceItem> serviceItemList) {
        if (serviceItemList != null && serviceItemList.size() != 0) {
            newsFragment.serviceLayout.setVisibility(View.VISIBLE);
        } else {
            newsFragment.serviceLayout.setVisibility(View.GONE);
        }
    }
}
