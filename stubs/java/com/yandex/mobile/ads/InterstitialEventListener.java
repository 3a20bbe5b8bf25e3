// Stand-in for the Yandex mobile ads SDK's interstitial listener (see InterstitialAd.java here).
package com.yandex.mobile.ads;

public interface InterstitialEventListener {

    void onInterstitialLoaded();

    class SimpleInterstitialEventListener implements InterstitialEventListener {

        @Override
        public void onInterstitialLoaded() {
        }
    }
}
