/*
 * Pairs a favourite's number with a product id, both plain ints that default to nothing and are
 * fixed only by the constructor or the setters.
 */
package com.calbeto.aligram.models;

public class FavoritesModel {

    int favoriteProductNumber;
    int favoriteProductId;

    /**
     * The number comes first and the id second; both are ints, so swapped arguments still compile.
     */
    public FavoritesModel(int favoriteProductNumber, int favoriteProductId) {
        this.favoriteProductNumber = favoriteProductNumber;
        this.favoriteProductId = favoriteProductId;
    }

    public int getFavoriteProductNumber() {
        return favoriteProductNumber;
    }

    public void setFavoriteProductNumber(int favoriteProductNumber) {
        this.favoriteProductNumber = favoriteProductNumber;
    }

    public int getFavoriteProductId() {
        return favoriteProductId;
    }

    public void setFavoriteProductId(int favoriteProductId) {
        this.favoriteProductId = favoriteProductId;
    }
}
