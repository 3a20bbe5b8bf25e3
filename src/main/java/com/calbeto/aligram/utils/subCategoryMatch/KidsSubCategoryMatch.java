/*
 * Turns a pair of small integer indexes into either an ordered set of localized tab titles or a
 * search phrase for the kids section. getTabsTitles reads both numbers but fills titles only when
 * first is 2, and uses second to pick one of four title lists. getKeywordsKids uses first to pick
 * one of four phrase groups and second to pick the phrase inside that group. Both methods build a
 * new map on every call and the class has no fields, so calls can come in any order. The number of
 * cases in each keyword group (5, 7, 5, 4) matches the number of titles getTabsTitles gives for
 * second 0 to 3.
 */
package com.calbeto.aligram.utils.subCategoryMatch;

import android.content.Context;
import android.util.Pair;

import com.calbeto.aligram.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class KidsSubCategoryMatch {

    /**
     * Resolves each title through context.getString, so titles follow the app's current string
     * resources, and keys run from 0 to n-1 in tab order. Any first other than 2, or a second
     * outside 0 to 3, returns an empty map. A null first or second throws NullPointerException
     * when the Integer is unboxed.
     */
    public LinkedHashMap<Integer, String> getTabsTitles(Pair<Integer, Integer> idsBotHead, Context context) {
        // A LinkedHashMap iterates in insertion order, which keeps the tabs in the order they are
        // put below; a plain HashMap would not promise that order.
        LinkedHashMap<Integer, String> hashOfTabsNames = new LinkedHashMap<>();

        if (idsBotHead.first == 2) {
            // Example: (2, 1) yields seven entries keyed 0 to 6, from the dress title through to
            // the shoes title.
            switch (idsBotHead.second) {
                case 0:{//If 'boy clothes' selected
                    hashOfTabsNames.put(0, context.getString(R.string.kidsBoyClothesPullover));
                    hashOfTabsNames.put(1, context.getString(R.string.kidsBoyClothesTshirts));
                    hashOfTabsNames.put(2, context.getString(R.string.kidsBoyClothesPants));
                    hashOfTabsNames.put(3, context.getString(R.string.kidsBoyClothesJeans));
                    hashOfTabsNames.put(4, context.getString(R.string.kidsBoyClothesShoes));
                    break;
                }
                case 1:{//If 'girl clothes' selected
                    hashOfTabsNames.put(0, context.getString(R.string.kidsGirlClothesDress));
                    hashOfTabsNames.put(1, context.getString(R.string.kidsGirlClothesSkirt));
                    hashOfTabsNames.put(2, context.getString(R.string.kidsGirlClothesPullover));
                    hashOfTabsNames.put(3, context.getString(R.string.kidsGirlClothesTshirts));
                    hashOfTabsNames.put(4, context.getString(R.string.kidsGirlClothesPants));
                    hashOfTabsNames.put(5, context.getString(R.string.kidsGirlClothesJeans));
                    hashOfTabsNames.put(6, context.getString(R.string.kidsGirlClothesShoes));
                    break;
                }
                case 2:{//If 'boy toys' selected
                    hashOfTabsNames.put(0, context.getString(R.string.kidsBoyToysBest));
                    hashOfTabsNames.put(1, context.getString(R.string.kidsBoyToysRC));
                    hashOfTabsNames.put(2, context.getString(R.string.kidsBoyToysPuzzle));
                    hashOfTabsNames.put(3, context.getString(R.string.kidsBoyToysLego));
                    hashOfTabsNames.put(4, context.getString(R.string.kidsBoyToysSoft));
                    break;
                }
                case 3:{//If 'girl toys' selected
                    hashOfTabsNames.put(0, context.getString(R.string.kidsGirlToysBest));
                    hashOfTabsNames.put(1, context.getString(R.string.kidsGirlToysDolls));
                    hashOfTabsNames.put(2, context.getString(R.string.kidsGirlToysSoft));
                    hashOfTabsNames.put(3, context.getString(R.string.kidsGirlToysPuzzle));
                    break;
                }
            }
        }

        return hashOfTabsNames;
    }


    /**
     * Returns a map with at most one entry, keyed by second itself, whose value is a search
     * phrase. The four if blocks test different values of first, so at most one of them runs.
     * Example: (1, 5) gives {5: "kids girl jeans"}, while (2, 7) or (4, 0) match no case and give
     * an empty map.
     */
    public Map<Integer, String> getKeywordsKids(Pair<Integer, Integer> idsBotHead, Context context) {
        Map<Integer, String> keywordsToTabsMap = new HashMap<>();
        if (idsBotHead.first == 0) { //If 'boy clothes' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(idsBotHead.second, "kids boy pullover");
                    break;
                case 1:
                    keywordsToTabsMap.put(idsBotHead.second, "kids boy t-short");
                    break;
                case 2:
                    keywordsToTabsMap.put(idsBotHead.second, "kids boy pants");
                    break;
                case 3:
                    keywordsToTabsMap.put(idsBotHead.second, "kids boy jeans");
                    break;
                case 4:
                    keywordsToTabsMap.put(idsBotHead.second, "kids boy shoes");
                    break;
            }
        }
        if (idsBotHead.first == 1) { //If 'girl clothes' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(idsBotHead.second, "kids girl dress");
                    break;
                case 1:
                    keywordsToTabsMap.put(idsBotHead.second, "kids girl skirt");
                    break;
                case 2:
                    keywordsToTabsMap.put(idsBotHead.second, "kids girl pullover");
                    break;
                case 3:
                    keywordsToTabsMap.put(idsBotHead.second, "kids girl t-short");
                    break;
                case 4:
                    keywordsToTabsMap.put(idsBotHead.second, "kids girl pants");
                    break;
                case 5:
                    keywordsToTabsMap.put(idsBotHead.second, "kids girl jeans");
                    break;
                case 6:
                    keywordsToTabsMap.put(idsBotHead.second, "kids girl shoes");
                    break;
            }
        }
        // Groups 2 and 3 share two phrases under different keys: "toys puzzle" is key 2 here and
        // key 3 in group 3, and "toys soft kids" is key 4 here and key 2 in group 3.
        if (idsBotHead.first == 2) { //If 'boy toys' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(idsBotHead.second, "kids boy toys");
                    break;
                case 1:
                    keywordsToTabsMap.put(idsBotHead.second, "rc toys");
                    break;
                case 2:
                    keywordsToTabsMap.put(idsBotHead.second, "toys puzzle");
                    break;
                case 3:
                    keywordsToTabsMap.put(idsBotHead.second, "toys lego");
                    break;
                case 4:
                    keywordsToTabsMap.put(idsBotHead.second, "toys soft kids");
                    break;
            }
        }
        if (idsBotHead.first == 3) { //If 'girl toys' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(idsBotHead.second, "kids girl toys");
                    break;
                case 1:
                    keywordsToTabsMap.put(idsBotHead.second, "kids dolls");
                    break;
                case 2:
                    keywordsToTabsMap.put(idsBotHead.second, "toys soft kids");
                    break;
                case 3:
                    keywordsToTabsMap.put(idsBotHead.second, "toys puzzle");
                    break;
            }
        }
        // second is unboxed only inside the chosen switch, so a null second throws only when first
        // is 0 to 3; a null first throws at the first comparison.
        return keywordsToTabsMap;
    }
}
