/*
 * Keeps an image's int, URL and name in public fields, with accessors only for the URL.
 */
package com.calbeto.aligram.models;

public class Image {

    public int image;
    public String imageUrl;
    public String name;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
