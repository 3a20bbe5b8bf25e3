/*
 * Exercises the product list screen through its views, as a user would. Each test launches the
 * activity and uses openCoatsTab to reach the first tab of a subcategory, which waits until the
 * tab's adapter holds the 40 products of page 1. The tests then check a card's text and rating,
 * loading the next page by scrolling, pull-to-refresh back to page 1, the tab rebuilt after the
 * pager leaves it, a reused card bound to another product, and the card's popup menu for sharing
 * and favourites. Loading runs apart from these calls, so checks on loaded data come after
 * waitUntil or idle.
 */
package com.calbeto.aligram.fragments;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.calbeto.aligram.JobSupport;
import com.calbeto.aligram.R;
import com.calbeto.aligram.models.responseListPromotionProduct.ProductsItem;
import com.calbeto.aligram.utils.FavoritesManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * launch, idle, waitUntil, row, clickRow, texts and api are not defined here and come from
 * JobSupport; row, clickRow, idle and waitUntil are called from the static helpers below, so they
 * are static there.
 */
public class ProductListTest extends JobSupport {

    /** Men, then the coats subcategory, as a user taps; gives the first tab's list once page 1 is in. */
    static ListPromotionProductTabsFragment openCoatsTab(AppCompatActivity activity) throws Exception {
        // Both taps look up the same view id, so the second one finds row 0 of whatever grid the
        // first tap brings up; that second grid needs its click on lyt_parent instead of clickRow.
        clickRow((RecyclerView) activity.findViewById(R.id.fragment_products_tabs_RecyclerView), 0);
        // this grid's click listener sits on the card's lyt_parent
        row((RecyclerView) activity.findViewById(R.id.fragment_products_tabs_RecyclerView), 0).findViewById(R.id.lyt_parent).performClick();
        // Lets queued UI work run so the tabs fragment is in R.id.container before it is looked
        // up.
        idle();
        // The tab is a child fragment of the fragment in R.id.container, and entry 0 of its child
        // fragments is taken as the first tab.
        final ListPromotionProductTabsFragment tab = (ListPromotionProductTabsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container).getChildFragmentManager().getFragments().get(0);
        // Returns only once 40 products are in the adapter, the size of page 1, so this helper is
        // tied to that page size.
        waitUntil(() -> tab.listPromotionProductAdapter.getItemCount() == 40);
        return tab;
    }

    @Test
    public void coatsTabShowsPagesScrollsAndRefreshes() throws Exception {
        // The cast gives access to getSupportFragmentManager, which the helper needs.
        AppCompatActivity activity = (AppCompatActivity) launch().get();
        final ListPromotionProductTabsFragment tab = openCoatsTab(activity);
        RecyclerView list = tab.getView().findViewById(R.id.fragment_products_tabs_RecyclerView);

        // Cards are laid out two to a row.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View card = row(list, 0);
        assertEquals("Men Coat Wool Blend\n67.43 $\n", texts(card));
        // Compared within 0.01 because the rating is a float.
        assertEquals(4.8f, ((RatingBar) card.findViewById(R.id.ratingProduct)).getRating(), 0.01f);

        // a user scrolling down: page 2 is asked for when 6 cards are left below the last visible one
        for (int i = 0; i < 100 && !tab.isLoading; i++) {
            // Scrolls 50 px at a time, at most 100 times (5000 px in all), and stops as soon as
            // the tab reports a load; the cap stops the loop if no load ever starts.
            list.scrollBy(0, 50);
        }
        // Fails if the whole scroll never reached the point where the next page is requested.
        assertTrue(tab.isLoading);
        // 46 means page 2 appended 6 products to the 40 of page 1, and the refresh indicator must
        // be off so that load has finished.
        waitUntil(() -> tab.listPromotionProductAdapter.getItemCount() == 46 && !tab.swipeRefreshLayout.isRefreshing());

        // pull-to-refresh: the listener the app registered starts again at page 1 and replaces the list
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(tab.swipeRefreshLayout, "mListener")).onRefresh();
        // Back to 40 rather than 46 shows the list was replaced by page 1, not added to.
        waitUntil(() -> tab.listPromotionProductAdapter.getItemCount() == 40);
        // Row 0 must be laid out again after the earlier scrolling before its text can be read.
        list.scrollToPosition(0);
        assertEquals("Men Coat Wool Blend\n67.43 $\n", texts(row(list, 0)));
    }

    @Test
    public void tabShownAgainStartsAtPageOne() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) launch().get();
        final ListPromotionProductTabsFragment tab = openCoatsTab(activity);
        // a user swipes three tabs on and back: the coats tab's view is made anew
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Jumping without animation skips the pages in between.
        pager.setCurrentItem(3, false);
        idle();
        pager.setCurrentItem(0, false);
        // The same fragment object is watched; a non-empty list with refresh off means the rebuilt
        // view has finished loading.
        waitUntil(() -> tab.listPromotionProductAdapter.getItemCount() > 0 && !tab.swipeRefreshLayout.isRefreshing());
        // Exactly 40, the page 1 count, not the 46 reached after a second page.
        assertEquals(40, tab.listPromotionProductAdapter.getItemCount());
    }

    @Test
    public void recycledCardShowsTheRatingOfItsNewProduct() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) launch().get();
        ListPromotionProductTabsFragment tab = openCoatsTab(activity);
        RecyclerView list = tab.getView().findViewById(R.id.fragment_products_tabs_RecyclerView);
        View card = row(list, 0);
        // Gson's fromJson parses this lenient JSON with unquoted keys; the product has no rating
        // field at all.
        tab.listPromotionProductAdapter.setItems(Collections.singletonList(new Gson().fromJson(
                "{productTitle:'Men Coat Unrated',originalPrice:'US $10.00'}", ProductsItem.class)));
        // what the list does when the card scrolls off and comes back for another product
        ((RecyclerView.Adapter) tab.listPromotionProductAdapter).bindViewHolder(list.findViewHolderForAdapterPosition(0), 40);
        assertEquals("Men Coat Unrated\n$10.00\n", texts(card));
        // A product with no score must reset the bar to 0, not keep the 4.8 of the product bound
        // before.
        assertEquals(0f, ((RatingBar) card.findViewById(R.id.ratingProduct)).getRating(), 0.01f);
    }

    /** Taps the card's "more" button and gives the list of the popup menu that opens. */
    static ListView more(RecyclerView list) {
        // Always the card in row 0.
        row(list, 0).findViewById(R.id.more).performClick();
        idle();
        // Robolectric's shadow of the application keeps the most recently shown PopupWindow, whose
        // content view is the menu's ListView.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Joins each item's title with a newline after it, so a two-item menu reads "Share\nAdd to
     * favourites\n".
     */
    static String titles(ListView menu) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            out.append(((MenuItem) menu.getAdapter().getItem(i)).getTitle()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void cardMenuSharesAndTogglesFavourites() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) launch().get();
        RecyclerView list = openCoatsTab(activity).getView().findViewById(R.id.fragment_products_tabs_RecyclerView);

        ListView menu = more(list);
        assertEquals("Share\nAdd to favourites\n", titles(menu));
        // Item 0, Share, is expected to start a chooser that wraps an ACTION_SEND intent.
        menu.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Men Coat Wool Blend Long Overcoat Winter", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the product page address built from the server's base URL and the
        // product id 4001000001.
        assertEquals(api.baseUrl() + "/item/4001000001.html", send.getStringExtra(Intent.EXTRA_TEXT));

        // Each choice is made in a popup opened afresh; item 1 adds the row 0 product to
        // favourites.
        more(list).performItemClick(null, 1, 0);
        assertTrue(FavoritesManager.isInFavorites("4001000001"));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());

        menu = more(list);
        // The second title now reflects that the product is a favourite, so the menu is built
        // again on each opening.
        assertEquals("Share\nDelete from favourites\n", titles(menu));
        menu.performItemClick(null, 1, 0);
        assertFalse(FavoritesManager.isInFavorites("4001000001"));
        assertEquals("Deleted from favourites", ShadowToast.getTextOfLatestToast());
    }
}
