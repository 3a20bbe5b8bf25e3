package com.calbeto.aligram.utils;

import android.content.Context;
import android.util.Log;

import com.calbeto.aligram.activities.MainActivity;

import java.util.ArrayList;

public class FavoritesManager {


    //Список фаворитов
    public static ArrayList<String> favoritesIdList = new ArrayList<>();

    //загрузка у TinyDB
    static TinyDB tinyDB;

    /**
     * Returns the live list, not a copy. A reference taken here goes stale once
     * loadFavoritesIdList(Context) swaps in a new list.
     */
    public static ArrayList getFavoritesIdList() {
        return favoritesIdList;
    }

    /**
     * Duplicates are skipped through isInFavorites.
     */
    public static void AddToFavorites(String targetId) {
        if (!isInFavorites(targetId)) {
            favoritesIdList.add(targetId);
        }
    }

    public static void DeleteFromFavoritesString(String targetId) {
        if (isInFavorites(targetId)) {
            Log.d(MainActivity.MLOG, "DeleteFromFavoritesString: " + targetId);
            favoritesIdList.remove(targetId);
        }
    }


    /**
     * tinyDB is only assigned in loadFavoritesIdList(Context), so that must run first. An empty
     * list is written too, so the last favourite deleted stays deleted.
     */
    public static void putFavoritesIdList() {
        if (favoritesIdList != null) {
            tinyDB.putListString("MyFavorites", favoritesIdList);
        }
    }

    /**
     * Replaces the list object instead of refilling it.
     */
    public static void loadFavoritesIdList(Context context) {

        tinyDB = new TinyDB(context);

        favoritesIdList = tinyDB.getListString("MyFavorites");
    }

    public static boolean isInFavorites(String targetId) {
        for (String favoritItem : favoritesIdList) {
            if (favoritItem.trim().equals(targetId)) {
                return true;
            }
        }
        return false;
    }
}
