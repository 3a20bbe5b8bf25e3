/*
 * Maps a pair of integer indexes onto the tab titles and search phrases of the men's section.
 * getTabsTitles lists titles only when first is 0, with second choosing one of ten product groups.
 * getKeywordsMan instead takes first as the group (0 to 9) and second as the tab inside it, and
 * returns the phrase for that single tab. The tab counts per group (6, 5, 5, 2, 2, 3, 3, 2, 2, 5)
 * are the same in both methods, so title key k from getTabsTitles(0, g) corresponds to keyword key
 * k from getKeywordsMan(g, k). Each call builds a new map and the class has no fields.
 */
package com.calbeto.aligram.utils.subCategoryMatch;

import android.content.Context;
import android.util.Pair;

import com.calbeto.aligram.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ManSubCategoryMatch {

    /**
     * Titles come from string resources through context.getString and are keyed by tab position,
     * starting at 0. If first is not 0 the map is empty. If second is outside 0 to 9, the default
     * branch gives a one-entry map. A null first or second throws NullPointerException when it is
     * unboxed.
     */
    public LinkedHashMap<Integer, String> getTabsTitles(Pair<Integer, Integer> idsBotHead, Context context) {
        // LinkedHashMap keeps the put order, so a caller iterating it sees the tabs in the order
        // listed.
        LinkedHashMap<Integer, String> hashOfTabsNames = new LinkedHashMap<>();

        if (idsBotHead.first == 0) { //If top is 'clothes'
            // Example: (0, 5) returns three entries keyed 0, 1 and 2 for the underwear group, and
            // (0, 9) returns five shoe titles keyed 0 to 4.
            switch (idsBotHead.second) {
                case 0: //If 'MEN Category' selected
                    hashOfTabsNames.put(0, context.getString(R.string.man_coats));
                    hashOfTabsNames.put(1, context.getString(R.string.man_trench));
                    hashOfTabsNames.put(2, context.getString(R.string.man_parkas));
                    hashOfTabsNames.put(3, context.getString(R.string.man_casual));
                    hashOfTabsNames.put(4, context.getString(R.string.man_autumn));
                    hashOfTabsNames.put(5, context.getString(R.string.man_winter));
                    break;
                case 1: //If 'Sweatshirts' selected
                    hashOfTabsNames.put(0, context.getString(R.string.manPrintHoody));
                    hashOfTabsNames.put(1, context.getString(R.string.manSweaters));
                    hashOfTabsNames.put(2, context.getString(R.string.manCardigans));
                    hashOfTabsNames.put(3, context.getString(R.string.manPullovers));
                    hashOfTabsNames.put(4, context.getString(R.string.manJumpers));
                    break;
                case 2: //If 'T-shirts' selected
                    hashOfTabsNames.put(0, context.getString(R.string.manBestTs));
                    hashOfTabsNames.put(1, context.getString(R.string.manGamesTs));
                    hashOfTabsNames.put(2, context.getString(R.string.manMusicTs));
                    hashOfTabsNames.put(3, context.getString(R.string.manCartoonsTs));
                    hashOfTabsNames.put(4, context.getString(R.string.manTvseriesTs));
                    break;
                // Groups 3, 4, 7 and 8 have two tabs each, so their keys are only 0 and 1.
                case 3: //If 'backpacks' selected
                    hashOfTabsNames.put(0, context.getString(R.string.manBags));
                    hashOfTabsNames.put(1, context.getString(R.string.manBackpacks));
                    break;
                case 4: //If 'pants' selected
                    hashOfTabsNames.put(0, context.getString(R.string.manPants));
                    hashOfTabsNames.put(1, context.getString(R.string.manJeans));
                    break;
                case 5: //If 'underwear' selected
                    hashOfTabsNames.put(0, context.getString(R.string.manTShirtsm));
                    hashOfTabsNames.put(1, context.getString(R.string.manUnderpants));
                    hashOfTabsNames.put(2, context.getString(R.string.manMelting));
                    break;
                case 6: // If 'watches' selected
                    hashOfTabsNames.put(0, context.getString(R.string.manClassicWatch));
                    hashOfTabsNames.put(1, context.getString(R.string.manSportsWatch));
                    hashOfTabsNames.put(2, context.getString(R.string.manSmartWatch));
                    break;
                case 7: //If 'wallets' selected
                    hashOfTabsNames.put(0, context.getString(R.string.manWallets));
                    hashOfTabsNames.put(1, context.getString(R.string.manCreditCardsWallets));
                    break;
                case 8: //If 'Glasses' selected
                    hashOfTabsNames.put(0, context.getString(R.string.manGlasses));
                    hashOfTabsNames.put(1, context.getString(R.string.manSunGlasses));
                    break;
                case 9: //If 'Shoes' selected
                    hashOfTabsNames.put(0, context.getString(R.string.manBoots));
                    hashOfTabsNames.put(1, context.getString(R.string.manSneakers));
                    hashOfTabsNames.put(2, context.getString(R.string.manWinterBoots));
                    hashOfTabsNames.put(3, context.getString(R.string.manSummerBoots));
                    hashOfTabsNames.put(4, context.getString(R.string.manSpringBoots));
                    break;
                // Every unmatched second lands here and yields {1: "top"}. The value is a literal
                // string, not a resource, and the key is 1 rather than 0, so with first 0 this map
                // is never empty. Example: (0, 12) gives {1: "top"}.
                default:
                    hashOfTabsNames.put(1, "top");
            }
        }
        // The map is empty only when first is not 0.
        return hashOfTabsNames;
    }


    /**
     * Returns a single-entry map holding the search phrase for tab second inside group first,
     * keyed by second. The ten if blocks test different values of first, so at most one runs, and
     * a first outside 0 to 9 gives an empty map. Each switch has its own default, so an
     * out-of-range second in a known group returns {1: "top"} rather than an empty map.
     */
    public Map<Integer, String> getKeywordsMan(Pair<Integer, Integer> idsBotHead, Context context) {
        Map<Integer, String> keywordsToTabsMap = new HashMap<>();
        // Example: (0, 4) gives {4: "men autumn jacket"}, while (0, 6) has no case and gives {1:
        // "top"}.
        if (idsBotHead.first == 0) { //If 'MEN Category' selected
            switch (idsBotHead.second) {
                case 0:
                    // The keys are written as literals, but each one equals its case label, so the
                    // result is the same as keying by second.
                    keywordsToTabsMap.put(0, "men coat");
                    break;
                case 1:
                    keywordsToTabsMap.put(1, "men trench");
                    break;
                case 2:
                    keywordsToTabsMap.put(2, "men parkas");
                    break;
                case 3:
                    keywordsToTabsMap.put(3, "men casual jacket");
                    break;
                case 4:
                    keywordsToTabsMap.put(4, "men autumn jacket");
                    break;
                case 5:
                    keywordsToTabsMap.put(5, "men winter jacket");
                    break;
                // The default reuses key 1, which is also the trench tab's key, so only the value
                // distinguishes the result of (0, 1) from that of (0, 9).
                default:
                    keywordsToTabsMap.put(1, "top");
            }
        }
        if (idsBotHead.first == 1) { //If 'Sweatshirts' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(0, "men print hoodie");
                    break;
                case 1:
                    keywordsToTabsMap.put(1, "man sweaters");
                    break;
                case 2:
                    keywordsToTabsMap.put(2, "man cardigans");
                    break;
                case 3:
                    keywordsToTabsMap.put(3, "man pullovers");
                    break;
                case 4:
                    keywordsToTabsMap.put(4, "man jumpers");
                    break;
                default:
                    keywordsToTabsMap.put(1, "top");
            }
        }
        if (idsBotHead.first == 2) { //If 'T-shirts' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(0, "man tshirts");
                    break;
                case 1:
                    keywordsToTabsMap.put(1, "man games tshirts");
                    break;
                case 2:
                    keywordsToTabsMap.put(2, "man music tshirts");
                    break;
                case 3:
                    keywordsToTabsMap.put(3, "man cartoons tshirts");
                    break;
                case 4:
                    keywordsToTabsMap.put(4, "man tv series tshirts");
                    break;
                default:
                    keywordsToTabsMap.put(1, "top");
            }
        }
        if (idsBotHead.first == 3) { //If 'backpacks' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(0, "man bags");
                    break;
                case 1:
                    keywordsToTabsMap.put(1, "man backpacks");
                    break;
                default:
                    keywordsToTabsMap.put(1, "top");
            }
        }
        if (idsBotHead.first == 4) { //If 'pants' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(0, "man pants");
                    break;
                case 1:
                    keywordsToTabsMap.put(1, "man jeans");
                    break;
                default:
                    keywordsToTabsMap.put(1, "top");
            }
        }
        if (idsBotHead.first == 5) { //If 'underwear' selected
            switch (idsBotHead.second) {
                case 0:
                    // This phrase is the same as the one for group 2 tab 0, so those two tabs
                    // search the same text.
                    keywordsToTabsMap.put(0, "man tshirts");
                    break;
                case 1:
                    keywordsToTabsMap.put(1, "man underpants");
                    break;
                case 2:
                    keywordsToTabsMap.put(2, "man trunks panties");
                    break;
                default:
                    keywordsToTabsMap.put(1, "top");
            }
        }
        if (idsBotHead.first == 6) { //If 'watches' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(0, "man classic watch");
                    break;
                case 1:
                    keywordsToTabsMap.put(1, "man sports watch");
                    break;
                case 2:
                    keywordsToTabsMap.put(2, "man smart watch");
                    break;
                default:
                    keywordsToTabsMap.put(1, "top");
            }
        }
        if (idsBotHead.first == 7) { //If 'wallets' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(0, "man wallet");
                    break;
                case 1:
                    keywordsToTabsMap.put(1, "man credit cards wallet");
                    break;
                default:
                    keywordsToTabsMap.put(1, "top");
            }
        }
        if (idsBotHead.first == 8) { //If 'Glasses' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(0, "man glasses");
                    break;
                case 1:
                    keywordsToTabsMap.put(1, "man sun glasses");
                    break;
                default:
                    keywordsToTabsMap.put(1, "top");
            }
        }
        // Example: (9, 3) gives {3: "man summer boots"}, and (9, 5) falls to the default and gives
        // {1: "top"}.
        if (idsBotHead.first == 9) { //If 'Shoes' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(0, "man boots");
                    break;
                case 1:
                    keywordsToTabsMap.put(1, "man sneakers");
                    break;
                case 2:
                    keywordsToTabsMap.put(2, "man winter boots");
                    break;
                case 3:
                    keywordsToTabsMap.put(3, "man summer boots");
                    break;
                case 4:
                    keywordsToTabsMap.put(4, "man spring boots");
                    break;
                default:
                    keywordsToTabsMap.put(1, "top");
            }
        }
        // A null second is unboxed only after first has matched one of the ten groups, so it
        // throws only then; a null first throws at the first comparison.
        return keywordsToTabsMap;
    }
}
