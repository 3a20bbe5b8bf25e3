/*
 * Maps a pair of integer indices to the text for a women's catalogue screen: the tab titles of one
 * product group, or the search phrase of one tab within a group. getTabsTitles reads the group
 * from the pair's second value, and only when the first value is 1. getKeywordsWomen takes the
 * group as the first value and the tab as the second. So tab i among the titles for Pair(1, k)
 * pairs with getKeywordsWomen(Pair(k, i)). Both methods build a new map on every call and share no
 * state, so calls may come in any order.
 */
package com.calbeto.aligram.utils.subCategoryMatch;

import android.content.Context;
import android.util.Pair;

import com.calbeto.aligram.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds no fields, so one instance can serve any number of calls, and results from one call never
 * leak into the next.
 */
public class WomenSubCategoryMatch {

    /**
     * Returns the tab titles for one group as a map from tab position to localized label, read
     * through context.getString from string resources. category.first is unboxed for the
     * comparison, so a null first throws NullPointerException. A first other than 1, or a second
     * outside 0 to 13, gives an empty map.
     */
    public LinkedHashMap<Integer, String> getTabsTitles(Pair<Integer, Integer> category, Context context) {

        // A LinkedHashMap keeps entries in insertion order, which here is 0, 1, 2 and so on, so a
        // caller that iterates the map gets the tabs in display order without sorting the keys.
        LinkedHashMap<Integer, String> titles = new LinkedHashMap<>();

        //set tabs (for women)
        if (category.first == 1) {

            // Switching on the boxed second value unboxes it, so a null second throws
            // NullPointerException. The case numbers are group indices, and each matches the first
            // value that getKeywordsWomen expects for the same group; for example, case 3 here
            // lists the skirt tabs and first == 3 there gives the skirt keywords.
            switch (category.second) {

                // Dresses have eight tabs, keys 0 to 7, matching the eight cases under first == 0
                // in getKeywordsWomen. Every group fills keys from 0 with no gaps, so the map size
                // is also the tab count.
                case 0:
                    titles.put(0, context.getString(R.string.womenDressMini));
                    titles.put(1, context.getString(R.string.womenDressKnited));
                    titles.put(2, context.getString(R.string.womenDressJeans));
                    titles.put(3, context.getString(R.string.womenDressAutumn));
                    titles.put(4, context.getString(R.string.womenDressWinter));
                    titles.put(5, context.getString(R.string.womenDressShoulders));
                    titles.put(6, context.getString(R.string.womenDressEvening));
                    titles.put(7, context.getString(R.string.womenDressOffice));
                    break;

                case 1:
                    titles.put(0, context.getString(R.string.womenJacketBest));
                    titles.put(1, context.getString(R.string.womenJacketAutumn));
                    titles.put(2, context.getString(R.string.womenJacketWinter));
                    titles.put(3, context.getString(R.string.womenJacketLeather));
                    titles.put(4, context.getString(R.string.womenJacketCoats));
                    break;
                case 2:
                    titles.put(0, context.getString(R.string.womenPulloverTop));
                    titles.put(1, context.getString(R.string.womenPulloverJumpers));
                    titles.put(2, context.getString(R.string.womenPulloverCardigans));
                    titles.put(3, context.getString(R.string.womenPulloverSweaters));
                    titles.put(4, context.getString(R.string.womenPulloverTurtleneck));
                    break;
                case 3:
                    titles.put(0, context.getString(R.string.womenSkirtBest));
                    titles.put(1, context.getString(R.string.womenSkirtMini));
                    titles.put(2, context.getString(R.string.womenSkirtOffice));
                    titles.put(3, context.getString(R.string.womenSkirtPencil));
                    break;
                case 4:
                    titles.put(0, context.getString(R.string.womenTshirtsBest));
                    titles.put(1, context.getString(R.string.womenTshirtsPrint));
                    titles.put(2, context.getString(R.string.womenTshirtsCartoons));
                    titles.put(3, context.getString(R.string.womenTshirtsTop));
                    break;
                case 5:
                    titles.put(0, context.getString(R.string.womenBagsHand));
                    titles.put(1, context.getString(R.string.womenBagsShoulder));
                    titles.put(2, context.getString(R.string.womenBagsBeach));
                    titles.put(3, context.getString(R.string.womenBagsBackpack));
                    break;
                case 6:
                    titles.put(0, context.getString(R.string.womenPantsBest));
                    titles.put(1, context.getString(R.string.womenPantsFitness));
                    titles.put(2, context.getString(R.string.womenPantsJeans));
                    titles.put(3, context.getString(R.string.womenPantsShorts));
                    break;
                case 7:
                    titles.put(0, context.getString(R.string.womenUnderwearBest));
                    titles.put(1, context.getString(R.string.womenUnderwearBrassieres));
                    titles.put(2, context.getString(R.string.womenUnderwearPanties));
                    titles.put(3, context.getString(R.string.womenUnderwearBathrobe));
                    titles.put(4, context.getString(R.string.womenUnderwearStockings));
                    titles.put(5, context.getString(R.string.womenUnderwearTshirts));
                    break;
                case 8:
                    titles.put(0, context.getString(R.string.womenJawerlyBest));
                    titles.put(1, context.getString(R.string.womenJawerlyEarrings));
                    titles.put(2, context.getString(R.string.womenJawerlyRings));
                    titles.put(3, context.getString(R.string.womenJawerlyBracelets));
                    titles.put(4, context.getString(R.string.womenJawerlyChains));
                    titles.put(5, context.getString(R.string.womenJawerlyNecklace));
                    break;
                case 9:
                    titles.put(0, context.getString(R.string.womenWatchBest));
                    titles.put(1, context.getString(R.string.womenWatchClassic));
                    titles.put(2, context.getString(R.string.womenWatchVintage));
                    titles.put(3, context.getString(R.string.womenWatchLuxury));
                    titles.put(4, context.getString(R.string.womenWatchSmart));
                    break;
                case 10:
                    // Shoes is the largest group at nine tabs, keys 0 to 8. The last two labels
                    // are resolved from the slippers and beach string resources, and they pair
                    // with the keywords "women slippers home" and "women slippers beach".
                    titles.put(0, context.getString(R.string.womenShoesBoots));
                    titles.put(1, context.getString(R.string.womenShoesShoes));
                    titles.put(2, context.getString(R.string.womenShoesHalfBoots));
                    titles.put(3, context.getString(R.string.womenShoesWinter));
                    titles.put(4, context.getString(R.string.womenShoesSummer));
                    titles.put(5, context.getString(R.string.womenShoesSpring));
                    titles.put(6, context.getString(R.string.womenShoesSneakers));
                    titles.put(7, context.getString(R.string.womenShoesSlippers));
                    titles.put(8, context.getString(R.string.womenShoesBeach));
                    break;
                case 11:
                    // Purses have only two tabs. Pair(1, 11) therefore yields a map of size 2, and
                    // only tab indices 0 and 1 have keywords under first == 11.
                    titles.put(0, context.getString(R.string.womenPurseBest));
                    titles.put(1, context.getString(R.string.womenPurseLeather));
                    break;
                case 12:
                    titles.put(0, context.getString(R.string.womenGlassesAll));
                    titles.put(1, context.getString(R.string.womenGlassesReading));
                    titles.put(2, context.getString(R.string.womenGlassesSunglasses));
                    break;
                case 13:
                    // Personal care labels pair with keywords that do not start with "women", such
                    // as "lipstick" for tab 2. Nothing in this method depends on that, since it
                    // only reads resources.
                    titles.put(0, context.getString(R.string.womenPersonalcareForeyes));
                    titles.put(1, context.getString(R.string.womenPersonalcareFace));
                    titles.put(2, context.getString(R.string.womenPersonalcareLips));
                    titles.put(3, context.getString(R.string.womenPersonalcareHair));
                    titles.put(4, context.getString(R.string.womenPersonalcareEpilation));
                    titles.put(5, context.getString(R.string.womenPersonalcareNails));
                    break;

            }
        }
        // The map is returned even when no case matched, so callers get an empty map rather than
        // null for unknown indices.
        return titles;
    }

    /**
     * Returns a map with at most one entry: the tab index from category.second, mapped to an
     * English search phrase for that tab of group category.first. For example, Pair(4, 2) matches
     * the first == 4 block and case 2, giving {2: "women t-shirt cartoon"}. The phrases are
     * literals, not resources, so they are the same in every locale. A first outside 0 to 13, or a
     * second the matching block has no case for, leaves the map empty.
     */
    public Map<Integer, String> getKeywordsWomen(Pair<Integer, Integer> category, Context context) {
        // A plain HashMap is enough here, since no more than one key is ever stored and order does
        // not matter.
        Map<Integer, String> keyWords = new HashMap<>();

        //get subCategories in clothes
        if (category.first == 0) {
            // Each group is tested by its own if rather than else-if. This still stores at most
            // one entry, because the blocks test first against distinct values, and the two blocks
            // for 10 put identical pairs, which the second put just replaces.
            switch (category.second) {
                case 0:
                    // In this block the key is category.second itself. The later blocks write the
                    // literal equal to their case label instead, so in every block the key equals
                    // the incoming second value.
                    keyWords.put(category.second, "women dress mini");
                    break;
                case 1:
                    keyWords.put(category.second, "women knitted dress");
                    break;
                case 2:
                    keyWords.put(category.second, "women jeans dress");
                    break;
                case 3:
                    keyWords.put(category.second, "women autumn dress");
                    break;
                case 4:
                    keyWords.put(category.second, "women winter dress");
                    break;
                case 5:
                    keyWords.put(category.second, "women shoulders dress");
                    break;
                case 6:
                    keyWords.put(category.second, "women evening dress");
                    break;
                case 7:
                    keyWords.put(category.second, "women office dress");
                    break;
            }
        }

        // Jackets hold five tabs, keys 0 to 4. Tab 4 maps to "women coats" rather than a jacket
        // phrase, matching the coats title at tab 4 in getTabsTitles.
        if (category.first == 1) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "women jacket");
                    break;
                case 1:
                    keyWords.put(1, "women jacket autumn");
                    break;
                case 2:
                    keyWords.put(2, "women jacket winter");
                    break;
                case 3:
                    keyWords.put(3, "women jacket leather");
                    break;
                case 4:
                    keyWords.put(4, "women coats");
                    break;

            }
        }

        if (category.first == 2) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "women pullover");
                    break;
                case 1:
                    keyWords.put(1, "women jumper");
                    break;
                case 2:
                    keyWords.put(2, "women cardigan");
                    break;
                case 3:
                    keyWords.put(3, "women sweater");
                    break;
                case 4:
                    keyWords.put(4, "women turtleneck");
                    break;

            }
        }

        if (category.first == 3) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "women skirt");
                    break;
                case 1:
                    keyWords.put(1, "women skirt mini");
                    break;
                case 2:
                    keyWords.put(2, "women skirt office");
                    break;
                case 3:
                    keyWords.put(3, "women skirt pencil");
                    break;
            }
        }

        if (category.first == 4) {
            switch (category.second) {
                case 0:
                    // The t-shirt phrases keep the hyphen in "t-shirt". The underwear block
                    // instead writes "women tshirts" for its own tab 5.
                    keyWords.put(0, "women t-shirt");
                    break;
                case 1:
                    keyWords.put(1, "women t-shirt print");
                    break;
                case 2:
                    keyWords.put(2, "women t-shirt cartoon");
                    break;
                case 3:
                    keyWords.put(3, "women t-shirt top");
                    break;
            }
        }

        if (category.first == 5) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "women handbags");
                    break;
                case 1:
                    keyWords.put(1, "women bag shoulder");
                    break;
                case 2:
                    keyWords.put(2, "women bag beach");
                    break;
                case 3:
                    keyWords.put(3, "women backpack");
                    break;
            }
        }

        if (category.first == 6) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "women pants");
                    break;
                case 1:
                    keyWords.put(1, "women pants fitness");
                    break;
                case 2:
                    keyWords.put(2, "women jeans");
                    break;
                case 3:
                    keyWords.put(3, "women shorts");
                    break;
            }
        }

        // Underwear and jewellery each have six cases, 0 to 5, matching the six titles each group
        // gets in getTabsTitles. A second of 6 here finds no case and returns an empty map.
        if (category.first == 7) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "women underwear");
                    break;
                case 1:
                    keyWords.put(1, "women brassieres");
                    break;
                case 2:
                    keyWords.put(2, "women panties");
                    break;
                case 3:
                    keyWords.put(3, "women bathrobe");
                    break;
                case 4:
                    keyWords.put(4, "women stockings");
                    break;
                case 5:
                    keyWords.put(5, "women tshirts");
                    break;
            }
        }

        if (category.first == 8) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "women jewerly");
                    break;
                case 1:
                    keyWords.put(1, "women earrings");
                    break;
                case 2:
                    keyWords.put(2, "women rings");
                    break;
                case 3:
                    keyWords.put(3, "women bracelets");
                    break;
                case 4:
                    keyWords.put(4, "women chains");
                    break;
                case 5:
                    keyWords.put(5, "women necklace");
                    break;
            }
        }

        if (category.first == 9) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "women watch");
                    break;
                case 1:
                    keyWords.put(1, "women watch classic");
                    break;
                case 2:
                    keyWords.put(2, "women watch vintage");
                    break;
                case 3:
                    keyWords.put(3, "women watch luxury");
                    break;
                case 4:
                    keyWords.put(4, "women watch smart");
                    break;
            }
        }

        // Shoes run from case 0 to case 8, the widest range of any group. Pair(10, 8), for
        // example, yields {8: "women slippers beach"}.
        if (category.first == 10) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "women boots");
                    break;
                case 1:
                    keyWords.put(1, "women shoes");
                    break;
                case 2:
                    keyWords.put(2, "women half boots");
                    break;
                case 3:
                    keyWords.put(3, "women winter shoes");
                    break;
                case 4:
                    keyWords.put(4, "women summer shoes");
                    break;
                case 5:
                    keyWords.put(5, "women spring shoes");
                    break;
                case 6:
                    keyWords.put(6, "women sneakers");
                    break;
                case 7:
                    keyWords.put(7, "women slippers home");
                    break;
                case 8:
                    keyWords.put(8, "women slippers beach");
                    break;
            }
        }

        if (category.first == 10) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "women boots");
                    break;
                case 1:
                    keyWords.put(1, "women shoes");
                    break;
                case 2:
                    keyWords.put(2, "women half boots");
                    break;
                case 3:
                    keyWords.put(3, "women winter shoes");
                    break;
                case 4:
                    keyWords.put(4, "women summer shoes");
                    break;
                case 5:
                    keyWords.put(5, "women spring shoes");
                    break;
                case 6:
                    keyWords.put(6, "women sneakers");
                    break;
                case 7:
                    keyWords.put(7, "women slippers home");
                    break;
                case 8:
                    keyWords.put(8, "women slippers beach");
                    break;
            }
        }

        // Purses stop at case 1, so Pair(11, 2) returns an empty map even though other groups
        // accept 2.
        if (category.first == 11) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "women purse");
                    break;
                case 1:
                    keyWords.put(1, "women purse leather");
                    break;
            }
        }

        if (category.first == 12) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "women glasses");
                    break;
                case 1:
                    keyWords.put(1, "women glasses read");
                    break;
                case 2:
                    keyWords.put(2, "women sunglasses");
                    break;
            }
        }

        // Personal care phrases differ from the rest. They mix capitalised words and leave out
        // "women", for example Pair(13, 4) gives {4: "Epilation"}, so a caller that needs a gender
        // prefix cannot rely on one here.
        if (category.first == 13) {
            switch (category.second) {
                case 0:
                    keyWords.put(0, "Cosmetics eyes");
                    break;
                case 1:
                    keyWords.put(1, "Cosmetics For face");
                    break;
                case 2:
                    keyWords.put(2, "lipstick");
                    break;
                case 3:
                    keyWords.put(3, "hair care");
                    break;
                case 4:
                    keyWords.put(4, "Epilation");
                    break;
                case 5:
                    keyWords.put(5, "Nails");
                    break;
            }
        }

        // The caller gets the single entry by looking up its own tab index, or finds the map empty
        // when the pair matched nothing.
        return keyWords;
    }
}
