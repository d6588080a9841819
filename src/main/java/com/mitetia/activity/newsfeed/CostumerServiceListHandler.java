/*
 * Applies a loaded customer service list to CostumerServiceActivity. It rebuilds the shared items
 * list with unread entries first and stores it under customerServiceListKey for offline use. It
 * then refreshes the adapter and stops the refresh spinner.
 */
package com.mitetia.activity.newsfeed;

import com.mitetia.application.ForeSeeApplication;
import com.mitetia.entity.CostumerServiceItem;
import com.mitetia.service.ServiceItemCallback;
import com.mitetia.util.AppConstants;

import java.io.Serializable;
import java.util.List;

class CostumerServiceListHandler implements ServiceItemCallback {

    final CostumerServiceActivity activity;

    CostumerServiceListHandler(CostumerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<CostumerServiceItem> loadedItems) {
        activity.items.clear();
        activity.seenItems.clear();
        // unread items first, already seen ones appended at the end
        for (CostumerServiceItem item : loadedItems) {
            if (item.isSee()) {
                activity.seenItems.add(item);
            } else {
                activity.items.add(item);
            }
        }
        // Example: loading A(seen), B, C(seen), D gives items B, D, A, C, which keeps the server
        // order within each group.
        activity.items.addAll(activity.seenItems);
        ForeSeeApplication.manager.put(AppConstants.customerServiceListKey, (Serializable)activity.items);
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.setRefreshing(false);
    }
}
