// Stand-in for the Yandex mobile ads SDK, which no registry here serves (see InterstitialAd.java).
package com.yandex.mobile.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
