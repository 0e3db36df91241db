package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd, which is not served here. With no network, a
 * request is filled at once; show() shows a loaded ad once and spends it, and the shown ads are
 * counted.
 */
public class InterstitialAd
{
    public String adUnitId;
    public int shown = 0;
    private boolean loaded = false;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest)
    {
        loaded = true;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        if (loaded)
        {
            loaded = false;
            shown = shown + 1;
        }
    }
}
