package com.calbeto.aligram.models;

import android.graphics.drawable.Drawable;

/**
 * One shop category row or card, filled from the resource arrays in DataUtils.
 */
public class ShopCategory {

    public int image_bg;
    public int image;
    public Drawable imageDrw;
    public String title;
    public String brief;
    public int categoryId;

    public String getTitle() {
        return title;
    }
}
