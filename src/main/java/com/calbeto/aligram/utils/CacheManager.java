/*
 * Keeps product lists in memory, keyed by the request that produced them; the map is static, so
 * every CacheManager instance shares the same entries until clear() empties them.
 */
package com.calbeto.aligram.utils;

import com.calbeto.aligram.models.LPRequestModel;
import com.calbeto.aligram.models.responseListPromotionProduct.ProductsItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheManager {

    private static Map<LPRequestModel,List<ProductsItem>> cache = new HashMap<>();

    public List<ProductsItem> getFromCache(LPRequestModel request) {
        return cache.get(request);
    }
    public void addToCache(LPRequestModel request, List<ProductsItem> productsItems ) {
        // The first list stored for an equal request wins, and later adds for it are ignored
        // unless the stored value is null.
        if (cache.get(request) == null) {
            cache.put(request, productsItems);
        }
    }

    public void clear() {
        cache.clear();
    }
}
