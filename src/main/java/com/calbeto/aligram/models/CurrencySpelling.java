/*
 * Pairs a currency value with its spelling text, both plain strings with no checks or equality
 * rules.
 */
package com.calbeto.aligram.models;

public class CurrencySpelling {

    /**
     * Capitalised field names are set straight from the constructor and from the setters.
     */
    String Currency;
    String Spelling;

    public CurrencySpelling(String currency, String spelling) {
        Currency = currency;
        Spelling = spelling;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getSpelling() {
        return Spelling;
    }

    public void setSpelling(String spelling) {
        Spelling = spelling;
    }
}
