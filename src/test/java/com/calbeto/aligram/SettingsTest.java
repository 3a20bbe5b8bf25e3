/*
 * Drives the settings screen of the launched app: it opens it from the navigation item, picks
 * currencies in the choice dialog, and checks what lands in shared preferences and in LoadLocal's
 * currency statics. It then destroys the activity and launches again to see the choice read back.
 * The statics are cleared by hand before the second launch because JobSupport resets them per
 * test, not per launch.
 */
package com.calbeto.aligram;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.calbeto.aligram.activities.MainActivity;
import com.calbeto.aligram.utils.LoadLocal;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends JobSupport {

    /**
     * Clicks the navigation entry and runs the main looper so the settings views are in place
     * before the caller reads them, then returns the same activity for chaining.
     */
    private static Activity openSettings(Activity activity) {
        activity.findViewById(R.id.nav_settings).performClick();
        idle();
        return activity;
    }

    /** Taps the choice (-1: none) and OK; gives the label. */
    private static String choose(Activity activity, int choice) {
        activity.findViewById(R.id.settingsCurrencyLt).performClick();
        idle();
        // The dialog is taken as the latest one Robolectric has recorded, so this must follow the
        // click that opens it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With -1 no item is clicked, so OK keeps the current choice; the next assertion shows
        // this stores no preference key.
        if (choice >= 0) {
            dialog.getListView().performItemClick(null, choice, choice);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return ((TextView) activity.findViewById(R.id.settingsCurrencyValue)).getText().toString();
    }

    @Test
    public void versionCurrencyChoiceKeptOnRestartAndPolicy() throws Exception {
        ActivityController<? extends Activity> first = launch();
        Activity activity = openSettings(first.get());
        assertTrue(texts(activity.findViewById(R.id.container)).endsWith("USD\nPrivacy policy\nApp version: 1.0\n"));
        SharedPreferences prefs = activity.getSharedPreferences(MainActivity.APP_PREFERENCES, 0);

        assertEquals("USD", choose(activity, -1));
        assertFalse(prefs.contains("CURRENCY_FROM_PREF"));

        // Item 1 of the dialog list is EUR here: picking it saves it under CURRENCY_FROM_PREF and
        // also sets the spelling static to the euro sign.
        assertEquals("EUR", choose(activity, 1));
        assertEquals("EUR", prefs.getString("CURRENCY_FROM_PREF", null));
        assertEquals("€", LoadLocal.CURRENT_CURRENCY_SPELLING);

        activity.findViewById(R.id.settingsPrivatePolicyLt).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(MainActivity.policyUrl, policy.getDataString());

        // a new start, as in a new process
        first.pause().stop().destroy();
        // Cleared so that the second launch must rebuild the currency from preferences, as a new
        // process would, instead of finding it left over in the statics.
        LoadLocal.CURRENT_CURRENCY = null;
        LoadLocal.CURRENT_CURRENCY_SPELLING = null;
        LoadLocal.CURRENCY_SPELLING_LIST.clear();
        activity = openSettings(launch().get());
        assertEquals("€", LoadLocal.CURRENT_CURRENCY_SPELLING);
        assertTrue(texts(activity.findViewById(R.id.container)).contains("EUR\n"));
    }
}
