/*
 * Checks the cashback tab: two services by default, with the second row's button opening its
 * referral page in a browser, and four services under a Russian default locale. The finally block
 * restores the locale and runs LoadLocal again, so later tests in the same JVM start from the
 * default locale.
 */
package com.calbeto.aligram;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calbeto.aligram.utils.LoadLocal;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CashbackTest extends JobSupport {

    private static RecyclerView openCashback(Activity activity) {
        // nav_cashback is the bottom bar's item view; clicking it makes MainActivity swap in
        // CashbackFragment, and idle runs that transaction.
        activity.findViewById(R.id.nav_cashback).performClick();
        idle();
        return activity.findViewById(R.id.cashback_Rv);
    }

    @Test
    public void twoServicesOrFourForRussianAndButtonOpensUrl() throws Exception {
        Activity activity = launch().get();
        RecyclerView list = openCashback(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.button_cashback).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://ebates.com/r/REFERRAL_CODE", browser.getDataString());

        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("ru", "RU"));
            // A new activity is launched so that its onCreate runs LoadLocal.initializeLocal again
            // under the Russian default.
            assertEquals(4, openCashback(launch().get()).getAdapter().getItemCount());
        } finally {
            Locale.setDefault(saved);
            new LoadLocal().initializeLocal(true, null);
        }
    }
}
