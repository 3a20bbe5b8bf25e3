package com.calbeto.aligram.utils;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.Random;

public class MaterialColor {

    private static Random rand = new Random();

    // r is the exclusive upper bound of the random integer
    public static int randInt(int r){
        // r must be positive, or Random.nextInt throws IllegalArgumentException.
        return rand.nextInt(r);
    }


    // Method to return random material colors
    public static int getColor(Context context) {
        //look up the color array resource
        int idMain = context.getResources().getIdentifier("mdcolor_random", "array", context.getPackageName());
        // idMain is 0 when no array resource has that name. The -1 returned then is also the int
        // value of opaque white (0xFFFFFFFF).
        if (idMain != 0) {
            final TypedArray typedArray = context.getResources().obtainTypedArray(idMain);
            // Math.random() is in [0, 1), so the index is always in [0, length). Grey is the
            // fallback when the item is not a color.
            int color = typedArray.getColor((int) (Math.random() * typedArray.length()), 0xFF888888);
            // The TypedArray must not be used after recycle().
            typedArray.recycle();
            return color;
        }
        return -1;
    }


    // Method to return material colors
    // args: id (unused), index into the color array
    public static int getColor(Context context, String id, int value) {
        //look up the color array resource
        int idMain = context.getResources().getIdentifier("mdcolor_random", "array", context.getPackageName());
        if (idMain != 0) {

            final TypedArray typedArray = context.getResources().obtainTypedArray(idMain);
            // The value is brought into range by stepping down 5 and then up 2. With length 3, 11
            // becomes 6, then 1. With length 3, 3 becomes -2, then 0.
            while (value >= typedArray.length()){
                value -= 5;
            }
            while (value < 0){
                value += 2;
            }
            int color = typedArray.getColor(value, 0xFF888888);
            typedArray.recycle();
            return color;
        }
        return -1;
    }
}
