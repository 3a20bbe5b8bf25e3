// Stand-in for the Yandex mobile ads SDK, which no registry here serves: an interstitial that never
// loads, so its listener is never called and nothing is shown.
package com.yandex.mobile.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setInterstitialEventListener(InterstitialEventListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
