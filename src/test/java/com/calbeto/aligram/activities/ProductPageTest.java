/*
 * Opens CurrentProductActivity directly with a product id and a related keyword, and waits until
 * the detail from the API replacement has filled the title. It then checks what the page shows and
 * what its buttons, menu items and images start. The static helpers open, text, shown and started
 * are also used by ProductPageRetryTest, which calls started. Each test begins with the locale set
 * through LoadLocal and JobSupport's fresh statics, so prices show in dollars and favourites start
 * empty.
 */
package com.calbeto.aligram.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calbeto.aligram.JobSupport;
import com.calbeto.aligram.R;
import com.calbeto.aligram.adapters.CurrentProductImagesAdapter;
import com.calbeto.aligram.models.responseListPromotionProduct.ProductsItem;
import com.calbeto.aligram.utils.FavoritesManager;
import com.calbeto.aligram.utils.LoadLocal;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductPageTest extends JobSupport {

    /**
     * A product the replacement knows; the tests rely on its two images, its 40% discount and its
     * seller.
     */
    static final String COAT = "4002000006";

    @Before
    public void localeAsAtStart() {
        new LoadLocal().initializeLocal(true, null);
    }

    /** The page as the product list opens it, once the detail has arrived. */
    static CurrentProductActivity open(String id) throws Exception {
        Intent intent = new Intent(context(), CurrentProductActivity.class)
                .putExtra("KEY_PRODUCT_ID", id).putExtra("KEY_RELATIVE_KEYWORD", "women coats");
        final CurrentProductActivity page = Robolectric.buildActivity(CurrentProductActivity.class, intent).setup().get();
        // A non-empty title marks the arrival of the detail from another thread; the related
        // products may still be loading at that point.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(page, R.id.productTitle).length() > 0;
            }
        });
        return page;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits until the activity has started something, since some clicks start it only after an
     * answer from another thread. The one-element array lets the callback hand the intent out, and
     * each call takes that intent off Robolectric's queue.
     */
    static Intent started(final Activity a) throws Exception {
        final Intent[] out = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return (out[0] = shadowOf(a).getNextStartedActivity()) != null;
            }
        });
        return out[0];
    }

    @Test
    public void pageShowsDetailSliderStripFavouriteAndRelatedProducts() throws Exception {
        // Added before opening so that the page shows the filled favourite icon from the start.
        FavoritesManager.AddToFavorites(COAT);
        final CurrentProductActivity page = open(COAT);
        // The related block is filled by a separate search for the keyword, so it is awaited apart
        // from the title.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shown(page, R.id.relativeProductsBlock);
            }
        });
        RecyclerView related = page.findViewById(R.id.rv2);

        assertEquals("Women Coats Wool Long", text(page, R.id.productTitle));
        assertEquals("Women Coats Wool Long Belted Camel", text(page, R.id.description));
        assertEquals(4.9f, ((RatingBar) page.findViewById(R.id.productRating)).getRating(), 0.01);
        assertEquals("4.9", text(page, R.id.storeScore));
        assertEquals("Nordwind Outerwear Store", text(page, R.id.storeName));
        assertEquals("Nordwind Outerwear Store", ((Toolbar) page.findViewById(R.id.toolbarCurrentProductActivity)).getTitle());
        assertEquals("Sold this month: 1390", text(page, R.id.monthSells));
        // Two images give the slider two pages, two dots and two thumbnails in the strip.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.layout_dots)).getChildCount());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_activity_current_products_zoom)).getAdapter().getItemCount());
        assertTrue(shown(page, R.id.favorites_on) && !shown(page, R.id.favorites_off));

        // page 1 or 2 of the "women coats" search, at random: 8 or 2 of its 10 products
        assertTrue(related.getAdapter().getItemCount() == 8 || related.getAdapter().getItemCount() == 2);
        // the card's inner layout takes the tap
        row(related, 0).findViewById(R.id.lyt_parent_rectcler_list).performClick();
        // The card opens another product page that carries the same keyword, so related products
        // chain on; the ids of this search begin with 4002.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CurrentProductActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("KEY_PRODUCT_ID").startsWith("4002"));
        assertEquals("women coats", next.getStringExtra("KEY_RELATIVE_KEYWORD"));
    }

    @Test
    public void recycledRelatedCardShowsTheDiscountOfItsNewProduct() throws Exception {
        final CurrentProductActivity page = open(COAT);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shown(page, R.id.relativeProductsBlock);
            }
        });
        RecyclerView related = page.findViewById(R.id.rv2);
        CurrentProductImagesAdapter adapter = (CurrentProductImagesAdapter) related.getAdapter();
        // end is the item count before setItems; the test binds positions end and end + 1, so it
        // expects the two new items at those positions.
        int end = adapter.getItemCount();
        Gson gson = new Gson();
        adapter.setItems(Arrays.asList(
                gson.fromJson("{productTitle:'Plain',originalPrice:'US $5.00',discount:'0%'}", ProductsItem.class),
                gson.fromJson("{productTitle:'Half off',originalPrice:'US $5.00',discount:'50%'}", ProductsItem.class)));
        // the card of a product without a discount is used again for one with a discount
        RecyclerView.ViewHolder card = related.getChildViewHolder(row(related, 0));
        // Binding the plain product and then the discounted one into the same holder checks that
        // the badge is shown again and filled after a bind that hid it.
        adapter.bindViewHolder((CurrentProductImagesAdapter.OriginalViewHolder) card, end);
        adapter.bindViewHolder((CurrentProductImagesAdapter.OriginalViewHolder) card, end + 1);
        TextView discount = card.itemView.findViewById(R.id.discount_rectcler_list);
        assertEquals(View.VISIBLE, discount.getVisibility());
        assertEquals("50%", discount.getText().toString());
    }

    @Test
    public void discountShowsStruckFullPriceAndBadgeZeroDiscountNeither() throws Exception {
        CurrentProductActivity coat = open(COAT);
        // Worked example: 95.00 less 40% is 57.00. The big price is the sale price, with the full
        // price struck through beside it and the percentage on the badge.
        assertEquals("57.00 $", text(coat, R.id.priceBig));
        assertTrue(shown(coat, R.id.priceStriked) && shown(coat, R.id.discountButton));
        assertEquals("95.00 $", text(coat, R.id.priceStriked));
        assertTrue((((TextView) coat.findViewById(R.id.priceStriked)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("40% discount", text(coat, R.id.discountButton));

        // A product without a discount hides both the struck price and the badge. As it is not a
        // favourite, the empty icon shows, and tapping it adds the product at once.
        CurrentProductActivity cover = open("4004000001");
        assertEquals("3.99 $", text(cover, R.id.priceBig));
        assertTrue(!shown(cover, R.id.priceStriked) && !shown(cover, R.id.discountButton));
        assertTrue(shown(cover, R.id.favorites_off) && !shown(cover, R.id.favorites_on));
        cover.findViewById(R.id.favorites_off).performClick();
        assertTrue(FavoritesManager.isInFavorites("4004000001") && shown(cover, R.id.favorites_on));
    }

    @Test
    public void buyReviewsShareSellerMenuAndHome() throws Exception {
        CurrentProductActivity page = open(COAT);
        String productUrl = api.baseUrl() + "/item/" + COAT + ".html";
        // Buy and reviews both open the same promo link: the product page URL, URL-encoded, in the
        // url parameter of the replacement's promo address.
        String promo = api.baseUrl() + "/promo?trackingId=YOUR_TRACKING_ID&url=" + URLEncoder.encode(productUrl, "UTF-8");
        for (int button : new int[] {R.id.bt_add_buy, R.id.bt_read_reviews}) {
            page.findViewById(button).performClick();
            Intent browser = started(page);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(promo, browser.getDataString());
        }

        // Sharing goes through a chooser whose wrapped send intent carries the title as subject
        // and the plain product URL, not the promo link, as text.
        page.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Women Coats Wool Long", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(productUrl, send.getStringExtra(Intent.EXTRA_TEXT));

        // The seller button starts its intent at once, so it is read without waiting.
        page.findViewById(R.id.trustedSellerButton).performClick();
        assertEquals(api.baseUrl() + "/store/1.html", shadowOf(page).getNextStartedActivity().getDataString());

        // Menu actions are fired through the toolbar's menu, and each one is checked by the text
        // of the toast it shows.
        Menu menu = ((Toolbar) page.findViewById(R.id.toolbarCurrentProductActivity)).getMenu();
        menu.performIdentifierAction(R.id.menu_item_add_favorites_menu, 0);
        assertTrue(ShadowToast.showedToast("Added to favourites"));
        menu.performIdentifierAction(R.id.menu_item_delete_favorites_menu, 0);
        assertTrue(ShadowToast.showedToast("Deleted from favourites"));
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void sliderAndStripImagesOpenTheImageViewer() throws Exception {
        CurrentProductActivity page = open(COAT);
        ViewPager pager = page.findViewById(R.id.pager);
        // The first slider page holds the first image, and its click starts the viewer with that
        // image's URL.
        pager.getChildAt(0).findViewById(R.id.image_imageslider).performClick();
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(api.baseUrl() + "/images/yellow.png", viewer.getStringExtra("ClickImageUrl"));

        // Position 1 of the strip is the second image.
        clickRow((RecyclerView) page.findViewById(R.id.rv_activity_current_products_zoom), 1);
        assertEquals(api.baseUrl() + "/images/grey.png", shadowOf(page).getNextStartedActivity().getStringExtra("ClickImageUrl"));

        // The viewer is built from the intent the slider started. Its image load is awaited
        // because Glide delivers it from another thread.
        final ImageViewActivity image = Robolectric.buildActivity(ImageViewActivity.class, viewer).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) image.findViewById(R.id.photo_view)).getDrawable() != null;
            }
        });
        shadowOf(image).clickMenuItem(android.R.id.home);
        assertTrue(image.isFinishing());
    }
}
