/*
 * Checks how LoadLocal.initializeLocal sets the current currency, its spelling and the language
 * from the default locale's country, a first-run flag and a saved currency code. init sets the
 * country with a dummy language, runs initializeLocal and compares the three values joined by
 * spaces. LoadLocal's values are read statically and outlive a test, so restoreLocale puts the
 * default locale back and runs a first-run setup with nothing saved.
 */
package com.calbeto.aligram.utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoadLocalTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
        new LoadLocal().initializeLocal(true, null);
    }

    private static void init(String country, boolean firstRun, String savedCurrency, String expected) {
        Locale.setDefault(new Locale("xx", country));
        new LoadLocal().initializeLocal(firstRun, savedCurrency);
        assertEquals(expected, LoadLocal.getCurrentCurrency() + " " + LoadLocal.getCurrentCurrencySpelling()
                + " " + LoadLocal.getCurrentLang());
    }

    @Test
    public void fourCasesOfInitializeLocal() {
        // Emptied so the size check below shows that the first run fills the spelling table with 7
        // entries.
        LoadLocal.CURRENCY_SPELLING_LIST.clear();
        init("RU", true, null, "RUB РУБ ru");
        assertEquals(7, LoadLocal.CURRENCY_SPELLING_LIST.size());
        // later run, saved: currency and spelling only
        init("DE", false, "EUR", "EUR € ru");
        // later run, nothing saved: nothing changes
        init("GB", false, null, "EUR € ru");
        // Still 7 after more runs, so entries are not added twice.
        assertEquals(7, LoadLocal.CURRENCY_SPELLING_LIST.size());
        // first run, saved: language from the country
        init("DE", true, "TRY", "TRY TRY de");
    }

    @Test
    public void countryAndCurrencyTables() {
        init("BY", true, null, "BYN BYN ru");
        init("TR", true, null, "TRY TL tr");
        // A country with no entry gives USD, $ and English.
        init("JP", true, null, "USD $ en");
        // On a first run a known saved currency wins over the country's.
        init("JP", true, "GBP", "GBP £ en");
        // An unknown saved code also falls back to USD.
        init("JP", true, "XYZ", "USD $ en");
    }
}
