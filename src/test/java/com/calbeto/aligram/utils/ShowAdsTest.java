/*
 * Checks how ShowAds.interstitialAdShow moves between ad networks by language and holds a
 * cooldown. showAd calls it once, reads the AD_NETWORK_NAME extra of any activity it started,
 * appends the next network, and asserts that isCanShowAds is 0 afterwards. Running ShowAds.Task
 * ends the cooldown, so another ad can show.
 */
package com.calbeto.aligram.utils;

import android.app.Activity;
import android.content.Intent;

import com.calbeto.aligram.JobSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShowAdsTest extends JobSupport {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** Gives the ad screen's network (null: none) and the next network. */
    private String showAd() {
        ShowAds.interstitialAdShow(activity, activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(0, ShowAds.isCanShowAds);
        return (started == null ? null : started.getStringExtra("AD_NETWORK_NAME")) + " " + ShowAds.currentAdNetwork;
    }

    @Test
    public void rotationAndCooldown() {
        // In Russian the order is ownAliAd, ownJoomAd, appodealAd.
        LoadLocal.setCurrentLang("ru");
        assertEquals("ownAliAd ownJoomAd", showAd());
        new ShowAds.Task().run();
        assertEquals("ownJoomAd appodealAd", showAd());

        // Set by hand to start the English sequence from ownAliAd.
        ShowAds.currentAdNetwork = "ownAliAd";
        new ShowAds.Task().run();
        LoadLocal.setCurrentLang("en");
        // In English ownAliAd is followed straight by appodealAd, so ownJoomAd is skipped.
        assertEquals("ownAliAd appodealAd", showAd());
        // inside the cooldown nothing is shown
        assertEquals("null appodealAd", showAd());
        new ShowAds.Task().run();
        // the Appodeal stand-in loads nothing, yet the cooldown starts
        assertEquals("null appodealAd", showAd());
    }
}
