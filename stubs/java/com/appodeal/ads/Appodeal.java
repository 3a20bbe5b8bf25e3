// Stand-in for the Appodeal ads SDK, which no registry here serves: an ad service that never has an
// interstitial loaded, so nothing is ever shown.
package com.appodeal.ads;

import android.app.Activity;

public class Appodeal {

    public static final int INTERSTITIAL = 3;

    public static boolean isLoaded(int adType) {
        return false;
    }

    public static boolean show(Activity activity, int adType) {
        return false;
    }

    public static void cache(Activity activity, int adType) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
    }
}
