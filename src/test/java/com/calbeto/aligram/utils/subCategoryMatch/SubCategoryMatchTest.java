/*
 * Goes through every subcategory of the four main categories (10, 14, 4 and 6 of them) and, for
 * each tab title, asks the matching class for that tab's keywords. Problems are collected as lines
 * in missing, so one failure lists them all: a subcategory with no tabs, a tab with no keywords or
 * with the value "top", and a men's tab whose keywords lack its own tab key. The final comparison
 * with an empty string shows the whole list when it fails.
 */
package com.calbeto.aligram.utils.subCategoryMatch;

import android.content.Context;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SubCategoryMatchTest {

    @Test
    public void everyTitledTabHasAKeyword() {
        Context c = RuntimeEnvironment.getApplication();
        int[] subCounts = {10, 14, 4, 6};
        String missing = "";
        for (int main = 0; main < 4; main++) {
            for (int sub = 0; sub < subCounts[main]; sub++) {
                Pair<Integer, Integer> key = new Pair<>(main, sub);
                // Tab titles are looked up by (main, sub); main 3 goes to TopSubCategoryMatch,
                // whose keywords come from getKeywordsTopNorm.
                Map<Integer, String> tabs = main == 0 ? new ManSubCategoryMatch().getTabsTitles(key, c)
                        : main == 1 ? new WomenSubCategoryMatch().getTabsTitles(key, c)
                        : main == 2 ? new KidsSubCategoryMatch().getTabsTitles(key, c)
                        : new TopSubCategoryMatch().getTabsTitles(key, c);
                // Each problem ends in a newline, so the failure message reads one per line.
                missing += tabs.isEmpty() ? main + "/" + sub + " no tabs\n" : "";
                // as the tab's list asks: (sub, tab)
                for (int tab : tabs.keySet()) {
                    Pair<Integer, Integer> subTab = new Pair<>(sub, tab);
                    Map<Integer, String> words = main == 0 ? new ManSubCategoryMatch().getKeywordsMan(subTab, c)
                            : main == 1 ? new WomenSubCategoryMatch().getKeywordsWomen(subTab, c)
                            : main == 2 ? new KidsSubCategoryMatch().getKeywordsKids(subTab, c)
                            : new TopSubCategoryMatch().getKeywordsTopNorm(subTab, c);
                    // a men's tab finds its one phrase under its own key
                    if (words.isEmpty() || words.containsValue("top") || main == 0 && !words.containsKey(tab)) {
                        // The line holds the indexes, the tab title and the keyword map, enough to
                        // find the entry that lacks keywords.
                        missing += main + "/" + sub + "/" + tab + " " + tabs.get(tab) + " " + words + "\n";
                    }
                }
            }
        }
        assertEquals("", missing);
    }
}
