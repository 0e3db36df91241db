package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner AdView, which is not served here: a plain grey slot
 * inflated from the layouts that keeps the last request it was asked to load, and shows no ad.
 */
public class AdView extends View
{
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest adRequest)
    {
        request = adRequest;
    }
}
