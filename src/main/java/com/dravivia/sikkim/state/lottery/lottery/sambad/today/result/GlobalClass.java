/*
 * Holds state that every screen shares through the Application object: page URLs, store links, ad
 * settings, the single interstitial ad and a counter of link taps. Web-view screens call
 * increment_numberOfClick for each intercepted link, then linkOpeningLocation to choose in-app or
 * external opening, selectActivity to pick the screen, and enableZoomController for its zoom flag.
 * The ad screen then calls showAd, whose tests mirror selectActivity's, so the ad shows when that
 * screen was picked for it. init must run first, because every ad method dereferences the
 * interstitial.
 */
package com.dravivia.sikkim.state.lottery.lottery.sambad.today.result;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GlobalClass extends Application
{
    /**
     * After the first ad, an ad is due whenever the tap count is a multiple of this value. The
     * count is not reset after later ads, so with 10 that happens at counts 10, 20, 30 and so on.
     */
    public Integer show_interstitialAd_In_Click_Inverval = 10;
    /**
     * Minimum tap count for the first ad. With 2, the second intercepted link can lead to the ad
     * screen if an ad is loaded.
     */
    public Integer show_first_interstitialAd_In_Click = 2;

    public String interstitial_Ad_Id = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * A URL that contains this text, in any letter case, gets zoom enabled by
     * enableZoomController.
     */
    public String enableZoomController_identification2 = "file";
    public String updateLink_market = "market://details?id=com.dravivia.sikkim.state.lottery.lottery.sambad.today.result";
    public String updateLink_playStore = "https://play.google.com/store/apps/details?id=com.dravivia.sikkim.state.lottery.lottery.sambad.today.result";

    public String mainActivity_ResultLinkEnteryUrl = "http://results-host.example/other/lottery/sikkim/index2.php?page=Main&app_ver=2.5";
    public String mainActivity_AboutLinkUrl = "http://results-host.example/other/lottery/sikkim/pages/about.php?app_ver=2.5";
    public String mainActivity_SpecialContentUrl = "http://results-host.example/other/lottery/sikkim/pages/special.php?app_ver=2.5";

    private InterstitialAd interstitialAd;
    /**
     * Becomes true once the first ad is shown and is never reset, which switches showAd and
     * selectActivity to the interval rule.
     */
    private boolean isFirstRunCompleted = false;
    /**
     * Reset to 0 only when the first ad is shown, so interval counting starts from that ad.
     */
    private int numberOfClick = 0;

    /**
     * Sets the unit ID before the first load request. Each call replaces the ad object held here.
     */
    public void init(InterstitialAd interstitialAd)
    {
        this.interstitialAd = interstitialAd;
        this.interstitialAd.setAdUnitId(interstitial_Ad_Id);
        loadAd();

    }
    public void loadAd()
    {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showAd()
    {

        if (isFirstRunCompleted==false)
        {
            if (interstitialAd.isLoaded()&& numberOfClick >= show_first_interstitialAd_In_Click)  //If Ready to show then show.
            {
                interstitialAd.show();
                isFirstRunCompleted = true;
                numberOfClick = 0;
            }
        }
        else if (interstitialAd.isLoaded())  //For Other Click Cases
        {
            if (numberOfClick % show_interstitialAd_In_Click_Inverval == 0)
            {
                interstitialAd.show();

            }
        }
        else if (!interstitialAd.isLoaded())
        {
            loadAd();
        }

    }

    /**
     * Called before selectActivity, so the tap being handled is already counted. It also requests
     * a new ad whenever none is loaded.
     */
    public void increment_numberOfClick()
    {
        numberOfClick = numberOfClick + 1;
        if (!interstitialAd.isLoaded())
        {
            loadAd();
        }

    }

    /**
     * Returns true to open the link inside the app and false to hand it to another app. Both sides
     * are lowercased before the substring tests. target=inside_app is tested first, so a
     * youtube.com URL carrying it stays in the app, and a URL that matches nothing also stays in.
     */
    public boolean linkOpeningLocation(String url)
    {
        if ((url.toLowerCase().contains("target=inside_app".toLowerCase())) == true)
        {
            return true;
        }
        else if ((url.toLowerCase().contains("youtube.com".toLowerCase())) == true ||
                (url.toLowerCase().contains("bit.ly".toLowerCase())) == true ||
                (url.toLowerCase().contains("youtube.com".toLowerCase())) == true ||
                (url.toLowerCase().contains("facebook.com".toLowerCase())) == true ||
                (url.toLowerCase().contains("plus.google.com".toLowerCase())) == true ||
                (url.toLowerCase().contains("twitter.com".toLowerCase())) == true ||
                (url.toLowerCase().contains("instagram.com".toLowerCase())) == true ||
                (url.toLowerCase().contains("fb://".toLowerCase())) == true ||
                (url.toLowerCase().contains("whatsapp://".toLowerCase())) == true ||
                (url.toLowerCase().contains("target=outside_app".toLowerCase())) == true ||
                (url.toLowerCase().contains(updateLink_market.toLowerCase())) == true||
                (url.toLowerCase().contains(updateLink_playStore.toLowerCase())) == true)
        {
            return false;
        }
        else
        {
            return true;
        }

    }

    /**
     * Ad conditions take precedence over URL markers. For example, before the first ad, with an ad
     * loaded and 2 taps, any URL gets the interstitial screen. Otherwise a URL containing neither
     * marker gets the multiple-banner screen.
     */
    public String selectActivity(String url)
    {
        if ((isFirstRunCompleted==false) &&(interstitialAd.isLoaded()&& numberOfClick >= show_first_interstitialAd_In_Click)  ) //First ad, only until the first one has been shown
        {
            return "WebviewWithOneBannerAndInterstitial";
        }
        else if (( numberOfClick % show_interstitialAd_In_Click_Inverval == 0) && interstitialAd.isLoaded()) //For Other Click Cases
        {
            return "WebviewWithOneBannerAndInterstitial";
        }
        else if ((url.toLowerCase().contains("WebviewWithMultipleBanner".toLowerCase())) == true)
        {
            return "WebviewWithMultipleBanner";
        }
        else if ((url.toLowerCase().contains("WebviewWithOneBannerAndInterstitial".toLowerCase())) == true)
        {
            return "WebviewWithOneBannerAndInterstitial";
        }
        else
        {
            return "WebviewWithMultipleBanner";
        }
    }

    /**
     * For example, a URL with "show" anywhere, even in a query value, returns "enabled". Callers
     * test the result with contains("enabled").
     */
    public String enableZoomController(String url)
    {
        if ((url.toLowerCase().contains("show".toLowerCase())) == true ||
                (url.toLowerCase().contains(enableZoomController_identification2.toLowerCase())) == true
        )
        {
            return "enabled";
        }
        else
            {
            return "disabled";
        }
    }


}
