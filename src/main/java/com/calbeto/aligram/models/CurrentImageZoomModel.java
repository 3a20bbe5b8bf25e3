/*
 * Holds the URL of the image currently chosen for zooming, null until set.
 */
package com.calbeto.aligram.models;

public class CurrentImageZoomModel {
    String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
