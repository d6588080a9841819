package com.mitetia.service;

import com.mitetia.entity.CostumerServiceItem;

import java.util.List;

class ServiceItemTypeToken extends com.google.gson.reflect.TypeToken<List<CostumerServiceItem>> {
    final ServiceItemResponseHandler parent;

    ServiceItemTypeToken(ServiceItemResponseHandler parent) {
        this.parent = parent;
    }
}
