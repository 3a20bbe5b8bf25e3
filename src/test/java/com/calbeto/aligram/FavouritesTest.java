/*
 * Walks the favourites tab: the empty state first, then four ids added, one of them the unknown
 * "999", shown as three cards with the newest first. It checks that the unknown id is dropped from
 * FavoritesManager, that tapping a card opens CurrentProductActivity with that card's id, and that
 * the card's overflow menu deletes it from both the list and the favourites.
 */
package com.calbeto.aligram;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calbeto.aligram.activities.CurrentProductActivity;
import com.calbeto.aligram.utils.FavoritesManager;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class FavouritesTest extends JobSupport {

    @Test
    public void emptyThenSavedShownNewestFirstUnknownDroppedOpenAndDelete() throws Exception {
        Activity activity = launch().get();
        activity.findViewById(R.id.nav_favorites).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.haveNoFavoritesRl).getVisibility());
        // The only text shown while no favourites are saved.
        assertEquals("No favourites yet\n", texts(activity.findViewById(R.id.haveNoFavoritesRl)));

        for (String id : Arrays.asList("4002000006", "999", "4004000001", "4001000001")) {
            FavoritesManager.AddToFavorites(id);
        }
        // Switching away and back makes showFragment create a new favourites fragment, which reads
        // the ids just added.
        activity.findViewById(R.id.nav_categories).performClick();
        activity.findViewById(R.id.nav_favorites).performClick();
        idle();
        final RecyclerView list = activity.findViewById(R.id.fragment_favorites_RecycleView);
        // Waits because the cards are filled from the API's answers.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.haveNoFavoritesRl).getVisibility());
        // Newest first: 4001000001, added last, is card 0, as the opened intent below confirms.
        assertEquals("Men Coat Wool Blend\n67.43 $\nPhone Covers Silicone Soft\n3.99 $\n"
                + "Women Coats Wool Long\n57.00 $\n", shown(list));
        // "999" is gone from the stored ids, while the other three keep the order they were added
        // in.
        assertEquals(Arrays.asList("4002000006", "4004000001", "4001000001"), FavoritesManager.favoritesIdList);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lyt_parent).performClick();
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CurrentProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4001000001", opened.getStringExtra("KEY_PRODUCT_ID"));

        // Card 1 is 4004000001, the phone cover, as the isInFavorites check below shows.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more).performClick();
        idle();
        // The popup menu lives in its own window; the last window added to the window manager is
        // taken to be the menu.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView menu = findList(windows.get(windows.size() - 1));
        assertEquals("Delete from favourites\n", texts(menu));
        // Clicks the menu's only item, at position 0; the card goes from the list at once.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        assertEquals("Men Coat Wool Blend\n67.43 $\nWomen Coats Wool Long\n57.00 $\n", shown(list));
        assertFalse(FavoritesManager.isInFavorites("4004000001"));
    }

    /** The texts of every card, the list laid out as on a tall screen. */
    private static String shown(RecyclerView list) {
        // Called only so the list is laid out; its result is ignored.
        row(list, 0);
        return texts(list);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first search through child views; the first ListView found is returned, or null if
        // there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
