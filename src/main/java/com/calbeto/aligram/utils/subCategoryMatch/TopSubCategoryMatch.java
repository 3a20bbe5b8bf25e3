/*
 * Maps a pair of integer indexes onto tab titles and search phrases for a catalogue of phones and
 * gadgets, computer parts, home appliances, car goods, sports goods and kitchen goods.
 * getTabsTitles fills titles only when first is 3, and second picks one of six groups. Its keys
 * are often not positions but spaced codes such as 0, 5, 10 … 90. getKeywordsTopNorm takes first
 * as the group and second as such a code. Many tabs give a keyword map with one entry keyed by
 * that code, but some give several phrases keyed from 0 upward, so a caller has to handle maps
 * with more than one entry. Neither method keeps state between calls.
 */
package com.calbeto.aligram.utils.subCategoryMatch;

import android.content.Context;
import android.util.Pair;

import com.calbeto.aligram.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TopSubCategoryMatch {

    /**
     * Fills titles from string resources through context.getString. A first other than 3, or a
     * second outside 0 to 5, gives an empty map because there is no default branch. A null first
     * or second throws NullPointerException when it is unboxed.
     */
    public LinkedHashMap<Integer, String> getTabsTitles(Pair<Integer, Integer> idsBotHead, Context context) {
        // The LinkedHashMap orders tabs by insertion, not by key, so the put order below is the
        // order in which the tabs come out when the map is iterated.
        LinkedHashMap<Integer, String> hashOfTabsNames = new LinkedHashMap<>();

        if (idsBotHead.first == 3) {
            switch (idsBotHead.second) {
                // The keys here are spaced codes (0, 5, 10, 20 … 90, with 60 to 62 and 65 in
                // between) rather than positions, giving fourteen entries. The same codes are the
                // case labels of group 0 in getKeywordsTopNorm.
                case 0: //If 'BlogCamera' selected
                    hashOfTabsNames.put(0, context.getString(R.string.topElectronicsPhones));
                    hashOfTabsNames.put(5, context.getString(R.string.topElectronicsTablets));
                    hashOfTabsNames.put(10, context.getString(R.string.topElectronicsPhonecharge));
                    hashOfTabsNames.put(20, context.getString(R.string.topElectronicsPhonecovers));
                    hashOfTabsNames.put(30, context.getString(R.string.topElectronicsPowerbanks));
                    hashOfTabsNames.put(40, context.getString(R.string.topElectronicsMemorycards));
                    hashOfTabsNames.put(50, context.getString(R.string.topElectronicsSpeakers));
                    hashOfTabsNames.put(60, context.getString(R.string.topElectronicsHeadphonesEarphones));
                    hashOfTabsNames.put(61, context.getString(R.string.topElectronicsHeadphonesGaming));
                    hashOfTabsNames.put(62, context.getString(R.string.topElectronicsHeadphonesBluetooth));
                    hashOfTabsNames.put(65, context.getString(R.string.topElectronicsSmartwatch));
                    hashOfTabsNames.put(70, context.getString(R.string.topElectronicsTripods));
                    hashOfTabsNames.put(80, context.getString(R.string.topElectronicsCamcorders));
                    hashOfTabsNames.put(90, context.getString(R.string.topElectronicsTvBox));
                    break;
                // Uses keys 0 and 4 to 8, six entries in all. Codes 1 to 3 are not used, so key
                // and position differ from the second entry on; for example, the hard-disk title
                // has key 4 but sits at position 1.
                case 1: //If 'PCprint' selected
                    hashOfTabsNames.put(0, context.getString(R.string.topComputersLaptops));
                    hashOfTabsNames.put(4, context.getString(R.string.topComputersHarddisks));
                    hashOfTabsNames.put(5, context.getString(R.string.topComputersSSDdrives));
                    hashOfTabsNames.put(6, context.getString(R.string.topComputersVideoCards));
                    hashOfTabsNames.put(7, context.getString(R.string.topComputersRouters));
                    hashOfTabsNames.put(8, context.getString(R.string.topComputersModems));
                    break;
                // Uses keys 0, 1 and 3 to 6; code 2 is not used, so the kettle title has key 3 but
                // sits at position 2.
                case 2: //If 'HomeElectr' (домашняя электроника) selected
                    hashOfTabsNames.put(0, context.getString(R.string.topHomeElectronicsVacuumcleaners));
                    hashOfTabsNames.put(1, context.getString(R.string.topHomeElectronicsCoffeemachines));
                    hashOfTabsNames.put(3, context.getString(R.string.topHomeElectronicsKettles));
                    hashOfTabsNames.put(4, context.getString(R.string.topHomeElectronicsBlenders));
                    hashOfTabsNames.put(5, context.getString(R.string.topHomeElectronicsIrons));
                    hashOfTabsNames.put(6, context.getString(R.string.topHomeElectronicsAirpurifiers));
                    break;
                // Key 1 is put before key 0, so iterating this map gives the DVR title first and
                // the receiver title second. Code 8 is not used, which leaves ten entries.
                case 3: //If 'CargoodsSpares' selected
                    hashOfTabsNames.put(1, context.getString(R.string.topCargoodsDVRs));
                    hashOfTabsNames.put(0, context.getString(R.string.topCargoodsReceivers));
                    hashOfTabsNames.put(2, context.getString(R.string.topCargoodsRemotecontrol));
                    hashOfTabsNames.put(3, context.getString(R.string.topCargoodsChargingdevice));
                    hashOfTabsNames.put(4, context.getString(R.string.topCargoodsWindscreenwipers));
                    hashOfTabsNames.put(5, context.getString(R.string.topCargoodsNavigators));
                    hashOfTabsNames.put(6, context.getString(R.string.topCargoodsBrakeSystems));
                    hashOfTabsNames.put(7, context.getString(R.string.topCargoodsAlarms));
                    hashOfTabsNames.put(9, context.getString(R.string.topCargoodsStickers));
                    hashOfTabsNames.put(10, context.getString(R.string.topCargoodsCodeReaders));
                    break;
                // Eight entries keyed 0 to 7; in this group, keys equal positions.
                case 4: //If 'SportGoods' selected
                    hashOfTabsNames.put(0, context.getString(R.string.topSportsgoodsFootball));
                    hashOfTabsNames.put(1, context.getString(R.string.topSportsgoodsBasketball));
                    hashOfTabsNames.put(2, context.getString(R.string.topSportsgoodsRun));
                    hashOfTabsNames.put(3, context.getString(R.string.topSportsgoodsTennis));
                    hashOfTabsNames.put(4, context.getString(R.string.topSportsgoodsSwimming));
                    hashOfTabsNames.put(5, context.getString(R.string.topSportsgoodsDancing));
                    hashOfTabsNames.put(6, context.getString(R.string.topSportsgoodsBoxing));
                    hashOfTabsNames.put(7, context.getString(R.string.topSportsgoodsVolleyball));
                    break;
                case 5: //If 'HomeSadovod' selected
                    hashOfTabsNames.put(0, context.getString(R.string.topHomeGardenDishes));
                    hashOfTabsNames.put(1, context.getString(R.string.topHomeGardenKitchen));
                    hashOfTabsNames.put(2, context.getString(R.string.topHomeGardenKnives));
                    hashOfTabsNames.put(3, context.getString(R.string.topHomeGardenFabric));
                    break;
            }
        }
        // A caller reading these keys cannot assume they run from 0 to n-1, because groups 0 to 3
        // have gaps or out-of-order keys.
        return hashOfTabsNames;
    }


    /**
     * Returns the search phrases for one tab: first selects the group (0 to 5) and second the tab
     * code. The six if blocks test different values of first, so at most one runs, and since there
     * are no default branches an unknown first or second returns an empty map. The result is a
     * HashMap, so when a tab has several phrases their iteration order is not guaranteed.
     */
    public Map<Integer, String> getKeywordsTopNorm(Pair<Integer, Integer> idsBotHead, Context context) {
        Map<Integer, String> keywordsToTabsMap = new HashMap<>();
        // These case labels are the same codes that getTabsTitles(3, 0) uses as keys, so a tab key
        // from that map can be passed back as second unchanged.
        if (idsBotHead.first == 0) { //If 'BlogCamera' selected
            switch (idsBotHead.second) {
                // Example: (0, 62) gives {62: "headphones wireless bluetooth"}, while (0, 7)
                // matches no label and gives an empty map.
                case 0:
                    keywordsToTabsMap.put(idsBotHead.second, "phone rom");
                    break;
                case 5:
                    keywordsToTabsMap.put(idsBotHead.second, "tablet rom");
                    break;
                case 10:
                    keywordsToTabsMap.put(idsBotHead.second, "phone charge");
                    break;
                case 20:
                    keywordsToTabsMap.put(idsBotHead.second, "phone covers");
                    break;
                case 30:
                    keywordsToTabsMap.put(idsBotHead.second, "portable powerbank");
                    break;
                case 40:
                    keywordsToTabsMap.put(idsBotHead.second, "flash card");
                    break;
                case 50:
                    keywordsToTabsMap.put(idsBotHead.second, "speaker bass");
                    break;
                case 60:
                    keywordsToTabsMap.put(idsBotHead.second, "headphones earphones");
                    break;
                case 61:
                    keywordsToTabsMap.put(idsBotHead.second, "headphones gaming");
                    break;
                case 62:
                    keywordsToTabsMap.put(idsBotHead.second, "headphones wireless bluetooth");
                    break;
                case 65:
                    keywordsToTabsMap.put(idsBotHead.second, "smart watch");
                    break;
                case 70:
                    keywordsToTabsMap.put(idsBotHead.second, "tripod");
                    break;
                case 80:
                    keywordsToTabsMap.put(idsBotHead.second, "camcorder");
                    break;
                case 90:
                    keywordsToTabsMap.put(idsBotHead.second, "tv box android");
                    break;
            }
        }
        // Keys are literals equal to their case labels, except in case 6.
        if (idsBotHead.first == 1) { //If 'PC and print' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(0, "laptop intel windows");
                    break;
                case 1:
                    keywordsToTabsMap.put(1, "monitor");
                    break;
                case 2:
                    keywordsToTabsMap.put(2, "printer");
                    break;
                case 3:
                    keywordsToTabsMap.put(3, "3d printer");
                    break;
                case 4:
                    keywordsToTabsMap.put(4, "hard drive");
                    break;
                case 5:
                    keywordsToTabsMap.put(5, "solid state hard drive 2.5");
                    break;
                // The video-card tab returns three phrases keyed 1, 2 and 3 rather than one phrase
                // keyed 6, so the result for (1, 6) has no key 6.
                case 6:
                    keywordsToTabsMap.put(1, "video card 128bit");
                    keywordsToTabsMap.put(2, "video card 64bit");
                    keywordsToTabsMap.put(3, "video card 256bit");
                    break;
                case 7:
                    keywordsToTabsMap.put(7, "wireless router wi-fi");
                    break;
                case 8:
                    keywordsToTabsMap.put(8, "modem usb");
                    break;
            }
        }
        // Example: (2, 4) gives {4: "kitchen blender"}.
        if (idsBotHead.first == 2) { //If 'house electronics' selected
            switch (idsBotHead.second) {
                // Cases 0 and 3 return several phrases keyed from 0: (2, 0) gives three
                // vacuum-cleaner phrases keyed 0 to 2, and (2, 3) gives two kettle phrases keyed 0
                // and 1.
                case 0: //если 'vacuumcleaners' выбран:
                    keywordsToTabsMap.put(0, "vacuum cleaner robot smart");
                    keywordsToTabsMap.put(1, "vacuum cleaner robot dry");
                    keywordsToTabsMap.put(2, "vacuum cleaner portable");
                    break;
                case 1:
                    keywordsToTabsMap.put(1, "coffee machine");
                    break;
                case 2:
                    keywordsToTabsMap.put(2, "multivariate");
                    break;
                case 3:
                    keywordsToTabsMap.put(0, "kettle electric");
                    keywordsToTabsMap.put(1, "kettle teapot");
                    break;
                case 4:
                    keywordsToTabsMap.put(4, "kitchen blender");
                    break;
                case 5:
                    keywordsToTabsMap.put(5, "iron clothes portable");
                    break;
                case 6:
                    keywordsToTabsMap.put(6, "air purifier");
                    break;
            }
        }
        // Every car-goods case keys its phrase by second, so (3, 9) gives {9: "car Sticker"},
        // which matches the non-consecutive key 9 that getTabsTitles gives the sticker title in
        // the same group.
        if (idsBotHead.first == 3) { //If 'Автоноварка' selected
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(idsBotHead.second, "Receiver car");
                    break;
                case 1:
                    keywordsToTabsMap.put(idsBotHead.second, "car dvr camera");
                    break;
                case 2:
                    keywordsToTabsMap.put(idsBotHead.second, "car remote control key");
                    break;
                case 3:
                    keywordsToTabsMap.put(idsBotHead.second, "car Charging device");
                    break;
                case 4:
                    keywordsToTabsMap.put(idsBotHead.second, "car Windscreen wiper");
                    break;
                case 5:
                    keywordsToTabsMap.put(idsBotHead.second, "car Navigator");
                    break;
                case 6:
                    keywordsToTabsMap.put(idsBotHead.second, "car Brake System");
                    break;
                case 7:
                    keywordsToTabsMap.put(idsBotHead.second, "car Alarm");
                    break;
                case 8:
                    keywordsToTabsMap.put(idsBotHead.second, "car Refrigerator");
                    break;
                case 9:
                    keywordsToTabsMap.put(idsBotHead.second, "car Sticker");
                    break;
                case 10:
                    keywordsToTabsMap.put(idsBotHead.second, "car Code Reader");
                    break;
            }
        }
        // Football, Basketball, Running, Tennis, Swimming, Boxing and Volleyball write fixed keys
        // 0..n-1, one key per phrase. Dancing writes its single phrase under second.
        if (idsBotHead.first == 4) { //If 'SportGoods' selected
            // Example: (4, 0) gives three football phrases keyed 0 to 2, while (4, 5) gives {5:
            // "Dancing sport"}.
            switch (idsBotHead.second) {
                case 0:
                    keywordsToTabsMap.put(0, "soccer clothes");
                    keywordsToTabsMap.put(1, "soccer ball");
                    keywordsToTabsMap.put(2, "soccer shoes");
                    break;
                case 1: //If 'Basketball' selected
                    keywordsToTabsMap.put(0, "Basketball sport");
                    keywordsToTabsMap.put(1, "Basketball ball");
                    keywordsToTabsMap.put(2, "Basketball shoes");
                    break;
                case 2: //If 'Run' selected
                    keywordsToTabsMap.put(0, "Running sport");
                    keywordsToTabsMap.put(1, "Running shoes");
                    break;
                case 3: //If 'Tennis' selected
                    keywordsToTabsMap.put(0, "tennis sport");
                    keywordsToTabsMap.put(1, "tennis ball");
                    keywordsToTabsMap.put(2, "tennis racquet");
                    break;
                case 4: //If 'Swimming' selected
                    keywordsToTabsMap.put(0, "swimming cap");
                    keywordsToTabsMap.put(1, "swimming shoes");
                    keywordsToTabsMap.put(2, "diving mask");
                    break;
                case 5: //If 'Dancing' selected
                    keywordsToTabsMap.put(idsBotHead.second, "Dancing sport");
                    break;
                case 6: //If 'Боксинг' selected
                    keywordsToTabsMap.put(0, "boxing sport");
                    keywordsToTabsMap.put(1, "punching bag");
                    keywordsToTabsMap.put(2, "boxing gloves");
                    break;
                case 7: //If 'Volleyball' selected
                    keywordsToTabsMap.put(0, "Volleyball sport");
                    keywordsToTabsMap.put(1, "Volleyball ball");
                    break;
            }
        }
        // Each kitchen-goods case keys its phrase by second, so (5, 2) gives {2: "Kitchen
        // knives"}; these keys match the 0 to 3 keys that getTabsTitles uses for the same group.
        if (idsBotHead.first == 5) { //If 'HomeSadovod' selected
            switch (idsBotHead.second) {
                case 0: //If 'Dishes' (посуда) selected
                    keywordsToTabsMap.put(idsBotHead.second, "Dishes");
                    break;
                case 1:
                    keywordsToTabsMap.put(idsBotHead.second, "For kitchen");
                    break;
                case 2:
                    keywordsToTabsMap.put(idsBotHead.second, "Kitchen knives");
                    break;
                case 3:
                    keywordsToTabsMap.put(idsBotHead.second, "Fabric embroidery");
                    break;
            }
        }
        // A null second is unboxed only after first has matched a group, so it throws only then; a
        // null first throws at the first comparison.
        return keywordsToTabsMap;
    }
}
