/*
 * Checks that LPRequestModel equality and hash code depend on keywords and page number but not on
 * page size, with null keywords allowed, and that CacheManager finds its entries through that
 * equality.
 */
package com.calbeto.aligram.models;

import com.calbeto.aligram.models.responseListPromotionProduct.ProductsItem;
import com.calbeto.aligram.utils.CacheManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class LPRequestModelTest {

    private static LPRequestModel request(String keywords, String pageNo, String pageSize) {
        LPRequestModel r = new LPRequestModel();
        r.setKeywords(keywords);
        r.setPageNo(pageNo);
        r.setPageSize(pageSize);
        return r;
    }

    @Test
    public void equalityLeavesOutPageSizeAndMatchesNulls() {
        LPRequestModel a = request("men coat", "1", "40");
        assertEquals(a, request("men coat", "1", "20"));
        assertEquals(a.hashCode(), request("men coat", "1", "20").hashCode());
        assertNotEquals(a, request("men coat", "2", "40"));
        assertNotEquals(a, request(null, "1", "40"));
        // Two null keywords compare equal instead of throwing.
        assertEquals(request(null, "1", "40"), request(null, "1", "40"));
    }

    @Test
    public void cacheKeepsFirstListUntilCleared() {
        CacheManager cache = new CacheManager();
        List<ProductsItem> first = new ArrayList<>();
        cache.addToCache(request("men coat", "1", "40"), first);
        // A second add under an equal key leaves the first list in place.
        cache.addToCache(request("men coat", "1", "40"), new ArrayList<ProductsItem>());
        // A new CacheManager returns the list added through another instance, so entries are not
        // held per instance; a page size of 20 still finds the entry stored with 40.
        assertSame(first, new CacheManager().getFromCache(request("men coat", "1", "20")));
        assertNull(cache.getFromCache(request("men coat", "2", "40")));
        cache.clear();
        // After clear, even the exact key that was stored gives null.
        assertNull(cache.getFromCache(request("men coat", "1", "40")));
    }
}
