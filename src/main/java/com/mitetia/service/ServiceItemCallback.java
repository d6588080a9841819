/*
 * Receives the list of CostumerServiceItem objects parsed from a customer-service list response.
 */
package com.mitetia.service;

import com.mitetia.entity.CostumerServiceItem;

import java.util.List;

public interface ServiceItemCallback {

    void onLoaded(List<CostumerServiceItem> serviceItemList);
}
