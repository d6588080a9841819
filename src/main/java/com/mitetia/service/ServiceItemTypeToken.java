package com.mitetia.service;

import com.mitetia.entity.CostumerServiceItem;

import java.util.List;

class ServiceItemTypeToken extends com.a.a.c.a_2<List<CostumerServiceItem>> {
    final ServiceItemResponseHandler parent;

    ServiceItemTypeToken(ServiceItemResponseHandler parent) {
        this.parent = parent;
    }
}
