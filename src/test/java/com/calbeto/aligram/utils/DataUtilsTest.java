/*
 * Checks that DataUtils.getApiId cycles through twelve fixed ids: after the shared nextId is reset
 * to 0, the thirteenth and fourteenth calls repeat the first two.
 */
package com.calbeto.aligram.utils;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class DataUtilsTest {

    @Test
    public void apiIdsRotateAndStartOver() {
        DataUtils.nextId = 0;
        int[] ids = new int[12];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = DataUtils.getApiId(0);
        }
        assertArrayEquals(new int[]{83490, 84226, 55261, 62162, 6533, 29707, 54780, 2834, 2874, 68940, 83215, 78491}, ids);
        assertEquals(83490, DataUtils.getApiId(0));
        assertEquals(84226, DataUtils.getApiId(0));
    }
}
