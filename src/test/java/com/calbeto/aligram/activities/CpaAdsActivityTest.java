/*
 * Starts CpaAdsActivity directly with a language and an ad network name. It checks the banner
 * image, its texts and the link each combination opens, and that both the button and the close
 * button finish the activity. The link depends on language and network, so each start sets the
 * language first.
 */
package com.calbeto.aligram.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.calbeto.aligram.JobSupport;
import com.calbeto.aligram.R;
import com.calbeto.aligram.utils.LoadLocal;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CpaAdsActivityTest extends JobSupport {

    /**
     * The language is set on LoadLocal before setup() creates the activity, so the activity sees
     * it while building its link.
     */
    private static CpaAdsActivity start(String lang, String network) {
        LoadLocal.setCurrentLang(lang);
        Intent intent = new Intent(context(), CpaAdsActivity.class).putExtra("AD_NETWORK_NAME", network);
        return Robolectric.buildActivity(CpaAdsActivity.class, intent).setup().get();
    }

    @Test
    public void aliAdOpensLanguageLinkOrCloses() {
        CpaAdsActivity ad = start("de", "ownAliAd");
        assertEquals(R.drawable.aliexpress_ad_img,
                shadowOf(((ImageView) ad.findViewById(R.id.cpa_ad_image_banner)).getDrawable()).getCreatedFromResId());
        // Reads every visible text in the block that holds the ad text, so the text and the button
        // label are checked together, in layout order.
        assertEquals("Millions of products with free shipping on AliExpress\nGo to AliExpress\n", texts((View) ad.findViewById(R.id.cpa_ad_text).getParent()));

        ad.findViewById(R.id.cpa_ad_button).performClick();
        Intent browser = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://s.click.aliexpress.com/e/CaaAY2c", browser.getDataString());
        // Opening the link also finishes the ad activity.
        assertTrue(ad.isFinishing());

        ad = start("ru", "ownAliAd");
        assertEquals("http://s.click.aliexpress.com/e/p96lSva", ad.getClickLink());
        ad.findViewById(R.id.cpa_ad_close_button).performClick();
        assertTrue(ad.isFinishing());
        assertEquals("http://s.click.aliexpress.com/e/b88TB6fA", start("en", "ownAliAd").getClickLink());
        assertEquals("https://ad.admitad.com/g/c5s9s8lavcb37c46b25e17f21aa027/", start("en", "ownJoomAd").getClickLink());
    }
}
