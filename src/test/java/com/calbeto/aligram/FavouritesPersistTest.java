/*
 * Checks that favourites added and removed through FavoritesManager outlive a restart.
 * MainActivity writes the list in onPause and reads it in onCreate; restart clears the static list
 * in between, so only the stored copy can bring the ids back.
 */
package com.calbeto.aligram;

import android.app.Activity;

import com.calbeto.aligram.utils.FavoritesManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class FavouritesPersistTest extends JobSupport {

    /**
     * The activity now running; each restart replaces it with a new launch.
     */
    private ActivityController<? extends Activity> running;

    @Test
    public void addedAndDeletedFavouritesKeptAfterRestart() throws Exception {
        running = launch();
        FavoritesManager.AddToFavorites("4002000006");
        FavoritesManager.AddToFavorites("4004000001");
        restart();
        // The ids come back in the order they were added.
        assertEquals(Arrays.asList("4002000006", "4004000001"), FavoritesManager.favoritesIdList);

        FavoritesManager.DeleteFromFavoritesString("4002000006");
        FavoritesManager.DeleteFromFavoritesString("4004000001");
        restart();
        // After both deletions an empty list comes back; TinyDB turns an empty stored string into
        // an empty list.
        assertEquals(Collections.emptyList(), FavoritesManager.favoritesIdList);
    }

    /** Leaves the app, forgets the list as a new process would, starts again. */
    private void restart() throws Exception {
        // pause() runs MainActivity.onPause, which stores the list before the activity goes away.
        running.pause().stop().destroy();
        FavoritesManager.favoritesIdList = new ArrayList<>();
        running = launch();
    }
}
