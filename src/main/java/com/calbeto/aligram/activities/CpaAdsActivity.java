/*
 * Shows a full-screen ad whose picture, message, button styling and target link are all chosen by
 * the AD_NETWORK_NAME intent extra. onCreate binds the views, reads that extra and the current
 * language from LoadLocal, then calls initComponent, which styles the views first and wires the
 * buttons second. getClickLink computes the button's link once, from the network name and the
 * language, and stores it in clickLink. Tapping the button opens that link through Tools.goToUrl
 * and closes the screen, while the close button only closes it.
 */
package com.calbeto.aligram.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbeto.aligram.R;
import com.calbeto.aligram.utils.LoadLocal;
import com.calbeto.aligram.utils.Tools;

public class CpaAdsActivity extends AppCompatActivity {

    FloatingActionButton cpaAdCloseButton;
    ImageView cpaAdImageBanner;
    TextView cpaAdText;
    Button cpaAdButton;

    String clickLink;
    String currentLang;
    String adNetworkName;
    String finalLink;
    
    /**
     * The click listener passes activity rather than this to Tools.goToUrl, because inside the
     * anonymous listener this refers to the listener, not the screen.
     */
    Context context;
    Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getApplicationContext();
        this.activity = this;
        setContentView(R.layout.activity_cpa_ads);

        cpaAdCloseButton = findViewById(R.id.cpa_ad_close_button);

        cpaAdButton = findViewById(R.id.cpa_ad_button);
        cpaAdImageBanner = findViewById(R.id.cpa_ad_image_banner);
        cpaAdText = findViewById(R.id.cpa_ad_text);

        // The caller must supply this extra: the switch in initUiComponents and the equals calls
        // in getClickLink both dereference it, so a missing extra makes them throw
        // NullPointerException.
        adNetworkName = getIntent().getStringExtra("AD_NETWORK_NAME");

        // This is read before initComponent because getClickLink switches on it to choose the
        // link.
        currentLang = LoadLocal.getCurrentLang();

        // This runs only after every view and field above is set, since both init steps read them.
        initComponent();
    }

    public void initComponent() {
        this.initUiComponents();
        this.initDataComponents();
    }

    public void initUiComponents() {

        // Each of the three known names sets the banner, the message, its colour and the button
        // styling; any other name reaches the empty default and keeps the look inflated from the
        // layout.
        switch (adNetworkName) {
            case "ownAliAd":
                cpaAdImageBanner.setImageResource(R.drawable.aliexpress_ad_img);
                cpaAdText.setText(getString(R.string.own_ali_ad_text));
                cpaAdText.setTextColor(getResources().getColor(R.color.red_500));

                cpaAdButton.setText(getString(R.string.own_ali_ad_button_text));
                cpaAdButton.setBackgroundColor(getResources().getColor(R.color.red_500));
                cpaAdButton.setTextColor(getResources().getColor(R.color.white));

                break;
            case "ownJoomAd":
                cpaAdImageBanner.setImageResource(R.drawable.joom_ad_img);
                cpaAdText.setText(getString(R.string.own_joom_ad_text));
                cpaAdText.setTextColor(getResources().getColor(R.color.blue_grey_500));

                cpaAdButton.setText(getString(R.string.own_install_ad_text));
                cpaAdButton.setBackgroundColor(getResources().getColor(R.color.green_500));
                cpaAdButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case "ownFunnygramAd":
                cpaAdImageBanner.setImageResource(R.drawable.funnygram_ad_image);
                cpaAdText.setText(getString(R.string.own_funnygram_ad_text));
                cpaAdText.setTextColor(getResources().getColor(R.color.blue_500));

                cpaAdButton.setText(getString(R.string.own_install_ad_text));
                cpaAdButton.setBackgroundColor(getResources().getColor(R.color.blue_500));
                cpaAdButton.setTextColor(getResources().getColor(R.color.white));
                break;
            default:

        }
    }

    public void initDataComponents() {
        // The link is resolved once here, so the button listener below reuses the stored value
        // instead of recomputing it on each tap.
        clickLink = this.getClickLink();

        cpaAdCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cpaAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(MainActivity.MLOG, "ClickLink: " + clickLink);
                // finish runs after the link is handed to goToUrl, so the ad closes and Back
                // returns to the earlier screen rather than to this ad.
                Tools.goToUrl(clickLink, activity);
                finish();
            }
        });
    }

    /**
     * Tests adNetworkName against the three names in turn, and at most one branch writes
     * finalLink. With no match, finalLink keeps its earlier value, which is null on a fresh
     * screen. For example, "ownAliAd" with language "kz" falls through the grouped cases and gets
     * the same link as "ru".
     */
    public String getClickLink() {
        Log.d(MainActivity.MLOG, "currentLang: " + currentLang);
        Log.d(MainActivity.MLOG, "adNetworkName: " + adNetworkName);

        if ( adNetworkName.equals("ownAliAd")) {
            // Any language not listed here, including an unrecognised code, lands in default,
            // which also logs the chosen link.
            switch (currentLang) {
                case "ru":
                case "kz":
                case "by":
                case "ua":
                    finalLink = "http://s.click.aliexpress.com/e/p96lSva";
                    break;

                case "fr":
                    finalLink = "http://s.click.aliexpress.com/e/bwlSu5tm";
                    break;

                case "de":
                    finalLink = "http://s.click.aliexpress.com/e/CaaAY2c";
                    break;
                case "pt":
                    finalLink = "http://s.click.aliexpress.com/e/e9MF2NK";
                    break;
                case "it":
                    finalLink = "http://s.click.aliexpress.com/e/bH3NHnTi";
                    break;

                case "es":
                    finalLink = "http://s.click.aliexpress.com/e/csP7yYlw";
                    break;

                case "tr":
                    finalLink = "http://s.click.aliexpress.com/e/pRr3oSy";
                    break;
                case "th":
                    finalLink = "http://s.click.aliexpress.com/e/ciorQ29a";
                    break;
                default:
                    finalLink = "http://s.click.aliexpress.com/e/b88TB6fA";
                    Log.d(MainActivity.MLOG, "default finalLink: " + finalLink);
            }
        }

        // For this name, and for "ownFunnygramAd" below, both switch arms assign the same link, so
        // the result does not depend on the language.
        if ( adNetworkName.equals("ownJoomAd")) {
            switch (currentLang) {
                case "ru":
                case "kz":
                case "by":
                case "ua":
                    finalLink = "https://ad.admitad.com/g/c5s9s8lavcb37c46b25e17f21aa027/";
                    break;

                default:
                    finalLink = "https://ad.admitad.com/g/c5s9s8lavcb37c46b25e17f21aa027/";
            }
        }

        if ( adNetworkName.equals("ownFunnygramAd")) {
            switch (currentLang) {
                case "ru":
                case "kz":
                case "by":
                case "ua":
                    finalLink = "https://play.google.com/store/apps/details?id=com.simple.funnygram";
                    break;

                default:
                    finalLink = "https://play.google.com/store/apps/details?id=com.simple.funnygram";
            }
        }

        return finalLink;
    }
}
