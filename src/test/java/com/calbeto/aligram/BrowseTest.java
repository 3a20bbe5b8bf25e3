/*
 * Robolectric test, built on the helpers inherited from JobSupport, that walks from the first
 * screen into the men category. It checks that the tap starts the ad activity, that the
 * subcategory screen shows its picture, header and ten-row grid, and that tapping the second
 * subcategory shows the tab titles ManSubCategoryMatch gives for that choice.
 */
package com.calbeto.aligram;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.widget.ImageView;

import com.calbeto.aligram.activities.CpaAdsActivity;
import com.calbeto.aligram.utils.subCategoryMatch.ManSubCategoryMatch;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends JobSupport {

    @Test
    public void menOpensSubcategoriesThenTabs() throws Exception {
        Activity activity = launch().get();
        // Row 0 of the first screen's list is the men category, as the header text check below
        // confirms.
        clickRow((RecyclerView) activity.findViewById(R.id.fragment_products_tabs_RecyclerView), 0);

        // job 12: the category tap shows the own AliExpress ad first
        Intent ad = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so any later check sees only
        // newer starts.
        assertEquals(CpaAdsActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("ownAliAd", ad.getStringExtra("AD_NETWORK_NAME"));

        assertNotNull(((ImageView) activity.findViewById(R.id.subcat_mainimg)).getDrawable());
        assertTrue(texts(activity.findViewById(R.id.container)).startsWith("Clothes, shoes and accessories for men\n"));
        RecyclerView grid = activity.findViewById(R.id.fragment_products_tabs_RecyclerView);
        // The grid now holds the ten men subcategories, reusing the same RecyclerView id as the
        // first screen.
        assertEquals(10, grid.getAdapter().getItemCount());
        // the card's inner layout takes the tap
        row(grid, 1).findViewById(R.id.lyt_parent).performClick();
        // Lets the fragment transaction started by the tap run before the tabs are read.
        idle();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        String titles = "";
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles += tabs.getTabAt(i).getText() + ",";
        }
        // The expected titles come from the matcher the app uses, for the pair (0, 1) matching
        // tapped rows 0 and 1; both sides end in a comma, the loop's from its last tab.
        assertEquals(String.join(",", new ManSubCategoryMatch().getTabsTitles(new Pair<>(0, 1), activity).values()) + ",", titles);
    }
}
