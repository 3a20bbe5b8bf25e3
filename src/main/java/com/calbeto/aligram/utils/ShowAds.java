/*
 * Rotates interstitial ads between in-app CPA screens, Appodeal and Yandex, with a cooldown
 * between shows. interstitialAdShow checks the static isCanShowAds gate, shows whatever network
 * currentAdNetwork names, then moves currentAdNetwork to the next network. Show paths call
 * timer(), which closes the gate and schedules Task to reopen it after timerWaitAd milliseconds;
 * calls in the meantime are only logged. All state is static, so every caller shares one rotation
 * and one cooldown.
 */
package com.calbeto.aligram.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.calbeto.aligram.activities.CpaAdsActivity;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.InterstitialEventListener;

import java.util.Timer;
import java.util.TimerTask;

public class ShowAds {
    private static InterstitialAd yandexInterstitialAd;
    private static AdRequest yandexAdRequest;
    private static final String YANDEX_BLOCK_ID = "YOUR_YANDEX_BLOCK_ID";
    /**
     * Gate flag: any non-zero value allows a show; timer() sets it to 0 and Task sets it back to
     * 1.
     */
    static int isCanShowAds = 1;
    static String currentLang;
    /**
     * Names the network used by the next interstitialAdShow call; each case below overwrites it,
     * so the value moves along a fixed chain.
     */
    static String currentAdNetwork = "ownAliAd" ;// appodealAd, ownAliAd, ownJoomAd, ownFunnygramAd, yandexAds;
    /**
     * Cooldown in milliseconds handed to Timer.schedule, so 80000 means 80 seconds between shows.
     */
    static Integer timerWaitAd = 80000;
    public static void interstitialAdShow (Context context, Activity activity)       {
        currentLang = LoadLocal.getCurrentLang();
        Log.d("MLOG ShowAds", "Try to show ads");
        if (isCanShowAds!=0)  {
            Log.d("MLOG ShowAds", "isCanShowAds = 1 => show ads");

            // Trace: starting at "ownAliAd" with language "ru", successive calls show the Ali
            // screen, then the Joom screen, then Appodeal on every later call; with "en" the Joom
            // step is skipped. "appodealAd" and "yandexAds" assign themselves, so the rotation
            // stays on them once reached.
            switch (currentAdNetwork) {
                case ("ownAliAd") :
                    if(currentLang!=null){
                        showCpaActivity(activity, "ownAliAd");
                        if (currentLang.equals("ru") || currentLang.equals("kz") || currentLang.equals("by") || currentLang.equals("ua"))  {
                            currentAdNetwork = "ownJoomAd";
                        } else {
                            currentAdNetwork = "appodealAd";
                        }
                    } else {
                        // With no language nothing is shown and timer() is not started, so the
                        // very next call goes straight to Appodeal.
                        currentAdNetwork = "appodealAd";
                    }
                    break;
                case ("ownJoomAd") :
                    if(currentLang!=null){
                        showCpaActivity(activity, "ownJoomAd");
                    }
                    currentAdNetwork = "appodealAd";
                    break;
                case ("ownFunnygramAd") :
                    if(currentLang!=null){
                        showCpaActivity(activity, "ownFunnygramAd");
                    }
                    currentAdNetwork = "ownJoomAd";
                    break;
                case ("appodealAd") :
                    showAppodeal(activity);
                    currentAdNetwork = "appodealAd";
                    break;
                case ("yandexAds") :
                    showYandexAds(context, activity);
                    currentAdNetwork = "yandexAds";
                    break;
                default:
                    break;
            }
        } else {
            Log.d("MLOG ShowAds", "isCanShowAds = 0 => don't show ads");
        }

    }

    /**
     * Launches CpaAdsActivity with the network name in the "AD_NETWORK_NAME" extra, then starts
     * the cooldown right after launching.
     */
    public static void showCpaActivity(Activity activity, String adNetworkName) {
        Log.d("MLOGShowAds", "ShowAds showCpaActivityShow " + adNetworkName);
        Intent intent = new Intent(activity, CpaAdsActivity.class);
        intent.putExtra("AD_NETWORK_NAME", adNetworkName);
        activity.startActivity(intent);
        timer();
     }

    public static void showAppodeal(Activity activity)   {

        Log.d("MLOG ShowAds", "Show Appodeal ads");
        // Shows only if an interstitial is already cached; any exception is printed and swallowed
        // so that caching and the cooldown below still run.
        try {
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                Appodeal.show(activity, Appodeal.INTERSTITIAL);
                Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                    @Override
                    public void onInterstitialLoaded(boolean isPrecache) {
                        Log.d("MLOG_ShowAds", "showAppodeal onInterstitialLoaded");

                    }
                    @Override
                    public void onInterstitialFailedToLoad() {
                        Log.d("MLOG_ShowAds", "showAppodeal onInterstitialFailedToLoad");
                    }
                    @Override
                    public void onInterstitialShown() {
                    }
                    @Override
                    public void onInterstitialClicked() {
                    }
                    @Override
                    public void onInterstitialClosed() {
                         }
                    @Override
                    public void onInterstitialExpired() {
                    }
                });

            }
        } catch (Exception e)   {
            e.printStackTrace();
        }
        // Caches the next interstitial and starts the cooldown whether or not one was shown.
        requestNewAppodeal(activity);
        timer();
    }

    /**
     * Builds a new ad object on each call but reuses the shared request once it exists; the
     * cooldown starts only inside the loaded callback.
     */
    public static void showYandexAds(final Context context, final Activity activity)    {
        Log.d("MLOG_ShowAds", "showYandexAds");
        yandexInterstitialAd = new InterstitialAd(context);
        yandexInterstitialAd.setBlockId(YANDEX_BLOCK_ID);
        if (yandexAdRequest ==null) {
            yandexAdRequest = new com.yandex.mobile.ads.AdRequest.Builder().build();
        }
        yandexInterstitialAd.loadAd(yandexAdRequest);

        yandexInterstitialAd.setInterstitialEventListener(new InterstitialEventListener.SimpleInterstitialEventListener() {
            @Override
            public void onInterstitialLoaded() {
                Log.d("MLOG_ShowAds", "showYandexAds onInterstitialLoaded");
                Log.d("MLOG_ShowAds", "showYandexAds if yaIntLoaded: " + yandexInterstitialAd.isLoaded());
                // Shows as soon as loading finishes, then replaces the shared ad with a freshly
                // loading one and starts the cooldown.
                yandexInterstitialAd.show();
                requestNewYandexAds(context);
                timer();
            }
        });
    }

    public static void requestNewAppodeal(Activity activity)    {
        Log.d("MLOG_ShowAds", "requestNewAppodeal");
        Appodeal.cache(activity, Appodeal.INTERSTITIAL);
    }

    /**
     * Replaces both the shared ad object and the shared request, and starts a load with no
     * listener attached.
     */
    public static void requestNewYandexAds(Context context)    {
        Log.d("MLOG_ShowAds", "requestNewYandexAds");
        yandexInterstitialAd = new InterstitialAd(context);
        yandexInterstitialAd.setBlockId(YANDEX_BLOCK_ID);
        yandexAdRequest = new com.yandex.mobile.ads.AdRequest.Builder().build();
        yandexInterstitialAd.loadAd(yandexAdRequest);
    }

    /**
     * Closes the gate before scheduling; each call creates a new Timer, so overlapping calls leave
     * several pending Tasks.
     */
    public static void timer() {
        isCanShowAds = 0;
        new Timer().schedule(new Task(), timerWaitAd);
        Log.d("MLOG ShowAds", "Start timer");
    }

    /**
     * Reopens the gate when the scheduled delay elapses, whatever the gate's value was.
     */
    public static class Task extends TimerTask {

        @Override
        public void run() {
            isCanShowAds = 1;
            Log.d("MLOG ShowAds", "X seconds left, change isCanShowAds = 1");
        }
    }
}
