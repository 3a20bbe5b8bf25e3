/*
 * Supplies two kinds of lookup data: getApiId hands out ids from a fixed list of twelve in turn,
 * and the category methods build ShopCategory lists from parallel resource arrays. Each category
 * method reads a TypedArray of images plus string and int arrays, fills one ShopCategory per
 * index, recycles the TypedArray and returns the list. The arrays are matched by position, so
 * entry i of each array must describe the same category. The counter nextId is static and public,
 * so all callers share one position in the id list.
 */
package com.calbeto.aligram.utils;

import android.content.Context;
import android.content.res.TypedArray;

import com.calbeto.aligram.R;
import com.calbeto.aligram.models.ShopCategory;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {

    /**
     * Index of the id the next getApiId call returns; it starts at 0 and climbs to the list size.
     */
    public static int nextId;

    public DataUtils(){
    }


    /**
     * The list is rebuilt on every call, and place is overwritten before it is read, so its
     * incoming value has no effect on the result.
     */
    public static int getApiId(int place) {
        List<Integer> idList = new ArrayList<>();
        idList.add(  83490);
        idList.add(  84226);
        idList.add(  55261);
        idList.add(  62162);
        idList.add(  6533);
        idList.add(  29707);
        idList.add(  54780);
        idList.add(  2834);
        idList.add(  2874);
        idList.add(  68940);
        idList.add(  83215);
        idList.add(  78491);

        // rotate through the ids, starting over after the last one
        if (nextId != idList.size()) {
            place = idList.get(nextId);
            nextId++;
        } else {
            nextId = 0;
            place = idList.get(nextId);
            nextId++;
        }
        return place;
    }

    public static List<ShopCategory> getMainShoppingCategory(Context context) {
        List<ShopCategory> shopDataList = new ArrayList<>();

        TypedArray main_category_bg = context.getResources().obtainTypedArray(R.array.main_shop_category_bg);//получим массив картинок
        String[] main_category_title = context.getResources().getStringArray(R.array.main_shop_category_title);//получим массив текста
        String[] main_category_brief = context.getResources().getStringArray(R.array.main_shop_category_brief);//получим массив текста
        int[] main_category_id = context.getResources().getIntArray(R.array.main_shop_category_id);//получим массив id


        // The count comes from the id array, so the background, title and brief arrays must have
        // at least as many entries or the index throws.
        for (int i = 0; i < main_category_id.length; i++) {
            ShopCategory shopCategory = new ShopCategory();
            // getResourceId yields -1 when entry i is not a resource reference.
            shopCategory.image_bg = main_category_bg.getResourceId(i, -1);
            shopCategory.title = main_category_title[i];
            shopCategory.brief = main_category_brief[i];
            shopCategory.categoryId = main_category_id[i];

            shopDataList.add(shopCategory);
        }
        // recycle hands the TypedArray back to the system for reuse, so it must follow the last
        // getResourceId call and the array must not be read afterwards.
        main_category_bg.recycle();
        return shopDataList;
    }

    public static List<ShopCategory> getManShoppingCategory(Context context) {
        List<ShopCategory> shopDataList = new ArrayList<>();

        TypedArray man_category_icon = context.getResources().obtainTypedArray(R.array.man_shop_category_icon);//получим массив картинок
        String[] man_category_title = context.getResources().getStringArray(R.array.man_shop_category_title);//получим массив текста
        int[] man_category_id = context.getResources().getIntArray(R.array.man_shop_category_id);//получим массив id


        // Here the icon array sets the count, so the title and id arrays must be at least as long
        // as it.
        for (int i = 0; i < man_category_icon.length(); i++) {
            ShopCategory shopCategory = new ShopCategory();

            shopCategory.image = man_category_icon.getResourceId(i, -1);
            shopCategory.title = man_category_title[i];
            // Loads the drawable now so each item carries a ready image; if entry i is not a
            // drawable reference, image is -1 and getDrawable throws Resources.NotFoundException.
            shopCategory.imageDrw = context.getResources().getDrawable(shopCategory.image);
            shopCategory.categoryId = man_category_id[i];

            shopDataList.add(shopCategory);
        }
        man_category_icon.recycle();
        return shopDataList;
    }

    public static List<ShopCategory> getWomanShoppingCategory(Context context) {
        List<ShopCategory> shopDataList = new ArrayList<>();

        TypedArray woman_category_icon = context.getResources().obtainTypedArray(R.array.woman_shop_category_icon);//получим массив картинок
        String[] woman_category_title = context.getResources().getStringArray(R.array.woman_shop_category_title);//получим массив текста
        int[] woman_category_id = context.getResources().getIntArray(R.array.woman_shop_category_id);//получим массив id


        // Same steps as the man list, reading the woman_shop_category arrays.
        for (int i = 0; i < woman_category_icon.length(); i++) {
            ShopCategory shopCategory = new ShopCategory();

            shopCategory.image = woman_category_icon.getResourceId(i, -1);
            shopCategory.title = woman_category_title[i];
            shopCategory.imageDrw = context.getResources().getDrawable(shopCategory.image);
            shopCategory.categoryId = woman_category_id[i];

            shopDataList.add(shopCategory);
        }
        woman_category_icon.recycle();
        return shopDataList;
    }

    public static List<ShopCategory> getKidsShoppingCategory(Context context) {
        List<ShopCategory> shopDataList = new ArrayList<>();

        TypedArray kids_category_icon = context.getResources().obtainTypedArray(R.array.kids_shop_category_icon);//получим массив картинок
        String[] kids_category_title = context.getResources().getStringArray(R.array.kids_shop_category_title);//получим массив текста
        int[] kids_category_id = context.getResources().getIntArray(R.array.kids_shop_category_id);//получим массив id


        // Same steps as the man list, reading the kids_shop_category arrays.
        for (int i = 0; i < kids_category_icon.length(); i++) {
            ShopCategory shopCategory = new ShopCategory();

            shopCategory.image = kids_category_icon.getResourceId(i, -1);
            shopCategory.title = kids_category_title[i];
            shopCategory.imageDrw = context.getResources().getDrawable(shopCategory.image);
            shopCategory.categoryId = kids_category_id[i];

            shopDataList.add(shopCategory);
        }
        kids_category_icon.recycle();
        return shopDataList;
    }

    public static List<ShopCategory> getTopShoppingCategoryNorm(Context context) {
        List<ShopCategory> shopDataList = new ArrayList<>();

        TypedArray top_category_icon = context.getResources().obtainTypedArray(R.array.top_shop_category_icon);//получим массив картинок
        String[] top_category_title = context.getResources().getStringArray(R.array.top_shop_category_title);//получим массив текста
        int[] top_category_id = context.getResources().getIntArray(R.array.top_shop_category_id);//получим массив id


        // Same steps as the man list, reading the top_shop_category arrays.
        for (int i = 0; i < top_category_icon.length(); i++) {
            ShopCategory shopCategory = new ShopCategory();

            shopCategory.image = top_category_icon.getResourceId(i, -1);
            shopCategory.title = top_category_title[i];
            shopCategory.imageDrw = context.getResources().getDrawable(shopCategory.image);
            shopCategory.categoryId = top_category_id[i];

            shopDataList.add(shopCategory);
        }
        top_category_icon.recycle();
        return shopDataList;
    }

}
