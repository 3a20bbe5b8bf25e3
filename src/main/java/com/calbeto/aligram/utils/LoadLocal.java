/*
 * Decides the app's currency code, its display symbol and its language, and keeps them in static
 * fields that other classes read through the getters. The constructor records the device locale's
 * country. initializeLocal then fills the fields from that country, from a saved currency, or from
 * both, depending on whether this is the first run and whether a currency was saved. An instance
 * must be constructed before initializeLocal, because the country branches read CURRENT_CC_CODE,
 * which the constructor sets. The setters let other code change the currency or language later
 * without running these rules.
 */
package com.calbeto.aligram.utils;

import android.util.Log;

import com.calbeto.aligram.activities.MainActivity;
import com.calbeto.aligram.models.CurrencySpelling;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoadLocal {


    //из списка локали
    public static String CURRENT_CC_CODE;

    /**
     * Three-letter currency code such as USD; null until an initialize method or
     * setCurrentCurrency assigns it.
     */
    public static String CURRENT_CURRENCY;

    public static String CURRENT_CURRENCY_FROM_PREF;
    /**
     * Symbol shown next to prices, such as $ or €; the initialize methods set it together with
     * CURRENT_CURRENCY.
     */
    public static String CURRENT_CURRENCY_SPELLING;
    public static String CURRENT_LANG;


    /**
     * Pairs each code in CURRENCY_SETTINGS_ARRAY with its symbol once initializeArrays has run;
     * empty before that.
     */
    public static  List<CurrencySpelling> CURRENCY_SPELLING_LIST = new ArrayList<>();

    /**
     * The seven currencies offered as choices, in the same order that initializeArrays adds them.
     */
    public static final String[] CURRENCY_SETTINGS_ARRAY = {
            "USD", "EUR", "RUB", "UAH","GBP", "BRL", "TRY"
    };

    public static String getCurrentCurrencySpelling() {
        return CURRENT_CURRENCY_SPELLING;
    }

    public static String getCurrentLang() {
        return CURRENT_LANG;
    }

    public static String getCurrentCurrency() {
        return CURRENT_CURRENCY;
    }

    public static void setCurrentLang(String currentLang) {
        CURRENT_LANG = currentLang;
    }

    /**
     * Changes only the code; CURRENT_CURRENCY_SPELLING keeps its old value unless
     * setCurrentCurrencySpelling is also called.
     */
    public static void setCurrentCurrency(String currentCurrency) {
        CURRENT_CURRENCY = currentCurrency;
        Log.d(MainActivity.MLOG, "CURRENT_CURRENCY: " + CURRENT_CURRENCY + ", CURRENT_LANG: " + CURRENT_LANG);
    }

    public static void setCurrentCurrencySpelling(String currentCurrencySpelling) {
        LoadLocal.CURRENT_CURRENCY_SPELLING = currentCurrencySpelling;
    }

    public LoadLocal() {
        // Locale.getCountry gives an upper-case region code such as RU, which is what the case
        // labels below match; a region that is not listed falls to the defaults, USD with $ and
        // English.
        CURRENT_CC_CODE = Locale.getDefault().getCountry();
    }

    public void initializeLocal(boolean isFirstRunApp, String currencyFromPref) {

        // The three checks use the non-short-circuit &, so every operand is evaluated. The checks
        // exclude each other, so at most one branch runs. When it is not the first run and nothing
        // was saved, no branch runs and the fields keep their earlier values.
        if (isFirstRunApp & currencyFromPref == null) {
            Log.d(MainActivity.MLOG, "initializeLocal 1");
            initializeArrays();
            // Currency and language both follow the country: DE yields EUR and € here, then de
            // from initializeLang.
            initializeCurrencyAndSpellingFromCountry(CURRENT_CC_CODE);
            initializeLang(CURRENT_CC_CODE);
        }

        if (!isFirstRunApp & currencyFromPref != null) {
            Log.d(MainActivity.MLOG, "initializeLocal 2");
            // Only the currency is restored here; CURRENT_LANG and the spelling list are left as
            // earlier code set them.
            initializeCurrencyAndSpellingFromCurrency(currencyFromPref);
        }

        if (currencyFromPref != null & isFirstRunApp) {
            Log.d(MainActivity.MLOG, "initializeLocal 3");
            initializeArrays();
            // A saved choice overrides the country's currency, while the language still follows
            // the country: a saved GBP on a device in FR gives GBP, £ and fr.
            initializeCurrencyAndSpellingFromCurrency(currencyFromPref);
            Log.d(MainActivity.MLOG, "initializeLocal 3 currencyFromPref!: " + currencyFromPref);
            initializeLang(CURRENT_CC_CODE);
        }

        Log.d(MainActivity.MLOG, "initializeLocal: "+"isFirstLoad: "+isFirstRunApp+", currencyFromPref: "+currencyFromPref);
        Log.d(MainActivity.MLOG, "initializeLocal: "+"CURRENT_CURRENCY: "+CURRENT_CURRENCY+", CURRENT_LANG: "+CURRENT_LANG+", CURRENT_CURRENCY_SPELLING: "+CURRENT_CURRENCY_SPELLING);
    }

    private void initializeArrays() {
        // Appends without clearing, so each call adds seven more entries; initializeLocal calls it
        // only on a first run.
        CURRENCY_SPELLING_LIST.add(new CurrencySpelling("USD", "$"));
        CURRENCY_SPELLING_LIST.add(new CurrencySpelling("EUR", "€"));
        CURRENCY_SPELLING_LIST.add(new CurrencySpelling("RUB", "РУБ"));
        CURRENCY_SPELLING_LIST.add(new CurrencySpelling("UAH", "ГРН"));
        CURRENCY_SPELLING_LIST.add(new CurrencySpelling("GBP", "£"));
        CURRENCY_SPELLING_LIST.add(new CurrencySpelling("BRL", "R$"));
        CURRENCY_SPELLING_LIST.add(new CurrencySpelling("TRY", "TRY"));
    }

    private void initializeCurrencyAndSpellingFromCountry(String countryCode) {
        // A String switch matches by equals and is case-sensitive, so a lower-case code reaches
        // the default.
        switch (countryCode) {
            case "RU":
                CURRENT_CURRENCY = "RUB";
                CURRENT_CURRENCY_SPELLING = "РУБ";
                break;
            case "GB":
                CURRENT_CURRENCY = "GBP";
                CURRENT_CURRENCY_SPELLING = "£";
                break;
            case "UA":
                CURRENT_CURRENCY = "UAH";
                CURRENT_CURRENCY_SPELLING = "ГРН";
                break;
            case "BY":
                // BYN is the only code set here that is not in CURRENCY_SETTINGS_ARRAY.
                CURRENT_CURRENCY = "BYN";
                CURRENT_CURRENCY_SPELLING = "BYN";
                break;
            case "KZ":
                // Several countries get USD; KZ is the one whose symbol is the letters USD rather
                // than $.
                CURRENT_CURRENCY = "USD";
                CURRENT_CURRENCY_SPELLING = "USD";
                break;
            case "PT":
                CURRENT_CURRENCY = "USD";
                CURRENT_CURRENCY_SPELLING = "$";
                break;
            case "BR":
                CURRENT_CURRENCY = "USD";
                CURRENT_CURRENCY_SPELLING = "$";
                break;
            case "FR":
                CURRENT_CURRENCY = "EUR";
                CURRENT_CURRENCY_SPELLING = "€";
                break;
            case "ES":
                CURRENT_CURRENCY = "USD";
                CURRENT_CURRENCY_SPELLING = "$";
                break;
            case "IT":
                CURRENT_CURRENCY = "EUR";
                CURRENT_CURRENCY_SPELLING = "€";
                break;
            case "DE":
                CURRENT_CURRENCY = "EUR";
                CURRENT_CURRENCY_SPELLING = "€";
                break;
            case "BG":
                CURRENT_CURRENCY = "EUR";
                CURRENT_CURRENCY_SPELLING = "€";
                break;
            case "TR":
                CURRENT_CURRENCY = "TRY";
                // The symbol here is TL, while a saved TRY choice gets TRY from
                // initializeCurrencyAndSpellingFromCurrency.
                CURRENT_CURRENCY_SPELLING = "TL";
                break;
            case "TH":
                CURRENT_CURRENCY = "USD";
                CURRENT_CURRENCY_SPELLING = "$";
                break;
            case "RO":
                CURRENT_CURRENCY = "EUR";
                CURRENT_CURRENCY_SPELLING = "€";
                break;
            case "GR":
                CURRENT_CURRENCY = "EUR";
                CURRENT_CURRENCY_SPELLING = "€";
                break;
            case "SE":
                CURRENT_CURRENCY = "EUR";
                CURRENT_CURRENCY_SPELLING = "€";
                break;
            case "NO":
                CURRENT_CURRENCY = "EUR";
                CURRENT_CURRENCY_SPELLING = "€";
                break;
            default:
                CURRENT_CURRENCY = "USD";
                CURRENT_CURRENCY_SPELLING = "$";
                break;

        }
    }

    private void initializeCurrencyAndSpellingFromCurrency(String currencyCode) {
        // USD has no case of its own and reaches the default, as does any code outside these six,
        // so it comes back as USD with $.
        switch (currencyCode) {
            case "RUB":
                CURRENT_CURRENCY = "RUB";
                CURRENT_CURRENCY_SPELLING = "РУБ";
                break;
            case "GBP":
                CURRENT_CURRENCY = "GBP";
                CURRENT_CURRENCY_SPELLING = "£";
                break;
            case "UAH":
                CURRENT_CURRENCY = "UAH";
                CURRENT_CURRENCY_SPELLING = "ГРН";
                break;
            case "BRL":
                CURRENT_CURRENCY = "BRL";
                CURRENT_CURRENCY_SPELLING = "R$";
                break;
            case "EUR":
                CURRENT_CURRENCY = "EUR";
                CURRENT_CURRENCY_SPELLING = "€";
                break;
            case "TRY":
                CURRENT_CURRENCY = "TRY";
                CURRENT_CURRENCY_SPELLING = "TRY";
                break;
            default:
                CURRENT_CURRENCY = "USD";
                CURRENT_CURRENCY_SPELLING = "$";
                break;

        }
    }

    private void initializeLang(String countryCode) {
        // Maps the same country codes as the currency switch to a language; GB, KZ, RO, GR, SE and
        // NO, and any country not listed, get en.
        switch (countryCode) {
            case "RU":
                CURRENT_LANG = "ru";
                break;
            case "GB":
                CURRENT_LANG = "en";
                break;
            case "UA":
                CURRENT_LANG = "ru";
                break;
            case "BY":
                CURRENT_LANG = "ru";
                break;
            case "KZ":
                CURRENT_LANG = "en";
                break;
            case "PT":
                CURRENT_LANG = "pt";
                break;
            case "BR":
                CURRENT_LANG = "pt";
                break;
            case "FR":
                CURRENT_LANG = "fr";
                break;
            case "ES":
                CURRENT_LANG = "es";
                break;
            case "IT":
                CURRENT_LANG = "it";
                break;
            case "DE":
                CURRENT_LANG = "de";
                break;
            case "BG":
                CURRENT_LANG = "de";
                break;
            case "TR":
                CURRENT_LANG = "tr";
                break;
            case "TH":
                CURRENT_LANG = "th";
                break;
            case "RO":
                CURRENT_LANG = "en";
                break;
            case "GR":
                CURRENT_LANG = "en";
                break;
            case "SE":
                CURRENT_LANG = "en";
                break;
            case "NO":
                CURRENT_LANG = "en";
                break;

            default:
                CURRENT_LANG = "en";
                break;
        }
    }
}
