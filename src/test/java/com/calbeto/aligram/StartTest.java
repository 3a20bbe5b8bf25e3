/*
 * Checks the first launch. A favourite saved beforehand through TinyDB is loaded into
 * FavoritesManager, the locale statics start at USD, the dollar sign and English, and the category
 * list shows four entries under the prompt text.
 */
package com.calbeto.aligram;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.calbeto.aligram.activities.MainActivity;
import com.calbeto.aligram.utils.FavoritesManager;
import com.calbeto.aligram.utils.LoadLocal;
import com.calbeto.aligram.utils.TinyDB;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends JobSupport {

    @Test
    public void startShowsCategoriesWithLocaleAndSavedFavourites() throws Exception {
        // Written before launch, under the key the app reads, so that the start-up loading of
        // stored favourites finds it.
        new TinyDB(context()).putListString("MyFavorites", new ArrayList<>(Arrays.asList("4002000006")));

        Activity activity = launch().get();

        assertTrue(activity instanceof MainActivity);
        assertEquals("USD", LoadLocal.CURRENT_CURRENCY);
        assertEquals("$", LoadLocal.CURRENT_CURRENCY_SPELLING);
        assertEquals("en", LoadLocal.CURRENT_LANG);
        assertTrue(FavoritesManager.isInFavorites("4002000006"));
        RecyclerView categories = activity.findViewById(R.id.fragment_products_tabs_RecyclerView);
        assertEquals(4, categories.getAdapter().getItemCount());
        String screen = texts(activity.getWindow().getDecorView());
        assertTrue(screen, screen.startsWith("Select a category\nMen\n") && screen.contains("Women\n"));
    }
}
