/*
 * Builds, on each call of cashbackData, a fresh list of cashback offers chosen by the current app
 * language, each held as one mutable data object. Each entry pairs a drawable resource id with a
 * title, an advantages line, a description, a button label and a link URL. The static factory
 * reads the language from LoadLocal and picks one of two fixed sets: four Russian entries or two
 * English ones. Callers get a new ArrayList each time, so changing it does not affect later calls.
 */
package com.calbeto.aligram.models;

import com.calbeto.aligram.R;
import com.calbeto.aligram.utils.LoadLocal;

import java.util.ArrayList;
import java.util.List;

/**
 * One cashback offer as shown to the user; photoId is an R.drawable resource id, not an index, and
 * every field can be changed after construction through its setter.
 */
public class CashbackModelData {
    int photoId;
    String title;
    String advantages;
    String description;
    String cashbackUrl;
    String buttonText;

    /**
     * The parameters take buttonText before cashbackUrl, which is not the order of the fields, so
     * calls that pass these two strings the other way round still compile and silently swap the
     * label and the link.
     */
    public CashbackModelData(int photoId, String title, String advantages, String description, String buttonText, String cashbackUrl) {
        this.photoId = photoId;
        this.title = title;
        this.advantages = advantages;
        this.description = description;
        this.cashbackUrl = cashbackUrl;
        this.buttonText = buttonText;
    }

    public String getAdvantages() {
        return advantages;
    }

    public void setAdvantages(String advantages) {
        this.advantages = advantages;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCashbackUrl() {
        return cashbackUrl;
    }

    public void setCashbackUrl(String cashbackUrl) {
        this.cashbackUrl = cashbackUrl;
    }

    /**
     * Returns a new list whose content depends only on the language at call time: four entries for
     * "ru", two entries for anything else.
     */
    public static List<CashbackModelData> cashbackData() {
        List<CashbackModelData> cashbackDataModelList = new ArrayList<>();
        new LoadLocal();
        // The language is read once, so one returned list never mixes entries from both sets.
        String lang = LoadLocal.getCurrentLang();
        // Writing the literal first keeps this null-safe: a null or any code other than "ru" (for
        // example "en" or "uk") leads to the English branch instead of throwing.
        if("ru".equals(lang)){
            //LetyShops
            cashbackDataModelList.add(new CashbackModelData(R.drawable.cashback_letyshops,
                    "LetyShops - 1181 магазин с кэшбэком",
                    "1.5% телефоны, 3% остальное, 1% товары из категории TMALL",
                    "Старый зарекомендовавший себя кешбек сервис с адекватным процентом кешбека.",
                    "Зарегистрироваться в LetyShops",
                    "https://letyshops.com/soc/sh-1?r=REFERRAL_ID"));
            //ePNcashback
            cashbackDataModelList.add(new CashbackModelData(R.drawable.cashback_epn,
                    "ePN Cashback - лучший кэшбэк сервис для АлиЭкспресс",
                    "5%-6% на товары учавствующие в партнерской программе AliExpress, 3% Мобильные телефоны и товары не участвующие в партнерской программе AliExpress, 1.6% товары из Tmall",
                    "ePN Cashback предлагает лучший кэшбэк для Tmall среди всех кэшбэк-сервисов.",
                    "Зарегистрироваться в ePN Cashback",
                    "http://epnclick.ru/redirect/cpa/o/EPN_OFFER_ID_RU/?sub1=aliaff"));
            //Kopikot
            cashbackDataModelList.add(new CashbackModelData(R.drawable.cashbackkot,
                    "Kopikot отличный и честный кешбек сервис",
                    "До 6,8% на все партнерские товары. На не партнерские: 1,4% \u2014 cмартфоны, 1,25% \u2014 планшеты и товары из других категорий, 1,1% \u2014 аудио- и видеотехника, 1% \u2014 компьютеры, 0,95% \u2014 телевизоры. Tmall - 1,40%",
                    "Kopikot по размеру кэшбэка в Tmall уступает только ePN Cashback. Сервис старый и стабильный с крупными инвесторами.",
                    "Зарегистрироваться в Kopikot",
                    "https://www.kopikot.ru/get-money/"));
            //Skidka.ru
            cashbackDataModelList.add(new CashbackModelData(R.drawable.cashback_skidkaru,
                    "Кэшбэк в Aliexpress до 10.00% на СКИДКА РУ",
                    "До 5% на все товары с Алиэкспресс",
                    "Сервис старый и платит. Из минусов - платит не всегда, есть отзывы что при крупных покупках начинаются проблемы. Также на сайте нет актуальных данных по процентам по Алиэкспрессу, что тоже минус.",
                    "Зарегистрироваться в Skidka.ru",
                    "https://skidka.ru/shops/details/aliexpress"));
        }else{
            // The English set keeps the list order used by the adapter, with this entry first and
            // the second entry after it, so the position of an item in the list follows the order
            // of these add calls.
            cashbackDataModelList.add(new CashbackModelData(R.drawable.cashback_epn,
                    "ePN Cashback \u2013 the best cashback service for AliExpress",
                    "5%-6% the goods involved in an AliExpress affiliate program, 3% Mobile phones and products not participating in the affiliate program AliExpress",
                     "ePN Cashback is the only service that works with each represented store DIRECTLY. That guarantees the fastest and the most reliable payments.",
                     "Sign in ePN Cashback",
                     "http://epnclick.ru/redirect/cpa/o/EPN_OFFER_ID_EN/?sub1=aliaff_en"));
            cashbackDataModelList.add(new CashbackModelData(R.drawable.cashback_ebates,
                    "Ebates.com Cashback",
                    "3% Cash Back",
                    "An old, proven service that has been working for over 10 years.",
                    "Sign in Ebates.com",
                    "https://ebates.com/r/REFERRAL_CODE"));
        }

        // The list is returned as a plain mutable ArrayList.
        return cashbackDataModelList;
    }

}
