/*
 * Captures List<CostumerServiceItem> as a Type that Gson can deserialize into, since a plain class
 * literal would lose the element type.
 */
package com.mitetia.service;

import com.google.gson.reflect.TypeToken;
import com.mitetia.entity.CostumerServiceItem;

import java.util.List;

class ServiceItemTypeToken extends TypeToken<List<CostumerServiceItem>> {
    final ServiceItemResponseHandler parent;

    ServiceItemTypeToken(ServiceItemResponseHandler parent) {
        this.parent = parent;
    }
}
