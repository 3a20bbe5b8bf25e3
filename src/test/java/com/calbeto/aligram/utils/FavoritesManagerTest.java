/*
 * Tests FavoritesManager's static list of favourite product ids, which all tests share, so
 * noFavourites replaces it with an empty list before each one. One test covers adding, where a
 * repeated id is kept once and first-add order holds, and deleting, where an id not in the list is
 * ignored. The other stores the list and reads it back through the Robolectric application
 * context.
 */
package com.calbeto.aligram.utils;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoritesManagerTest {

    @Before
    public void noFavourites() {
        // The field is assigned directly, so the test needs access to it from this package.
        FavoritesManager.favoritesIdList = new ArrayList<>();
    }

    @Test
    public void addSkipsDuplicatesDeleteRemovesOnlyThatId() {
        FavoritesManager.AddToFavorites("4002000006");
        FavoritesManager.AddToFavorites("4004000001");
        FavoritesManager.AddToFavorites("4002000006");
        assertEquals(Arrays.asList("4002000006", "4004000001"), FavoritesManager.getFavoritesIdList());

        FavoritesManager.DeleteFromFavoritesString("4002000006");
        FavoritesManager.DeleteFromFavoritesString("4001000001");
        assertFalse(FavoritesManager.isInFavorites("4002000006"));
        assertTrue(FavoritesManager.isInFavorites("4004000001"));
        assertEquals(Collections.singletonList("4004000001"), FavoritesManager.getFavoritesIdList());
    }

    @Test
    public void nothingSavedReadsEmptyAndSavedListReadsBackInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored yet, loading gives an empty list, not null.
        FavoritesManager.loadFavoritesIdList(context);
        assertEquals(Collections.emptyList(), FavoritesManager.getFavoritesIdList());

        FavoritesManager.AddToFavorites("4004000001");
        FavoritesManager.AddToFavorites("4001000001");
        // putFavoritesIdList takes no context; here it runs after loadFavoritesIdList has been
        // given one.
        FavoritesManager.putFavoritesIdList();
        // Emptying the list in memory first proves the ids come back from storage, in the order
        // they were added.
        FavoritesManager.favoritesIdList = new ArrayList<>();
        FavoritesManager.loadFavoritesIdList(context);
        assertEquals(Arrays.asList("4004000001", "4001000001"), FavoritesManager.getFavoritesIdList());
    }
}
