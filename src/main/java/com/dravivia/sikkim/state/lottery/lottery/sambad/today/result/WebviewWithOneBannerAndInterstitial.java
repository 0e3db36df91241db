/*
 * Screen that may show the shared interstitial as it opens, then shows one page in a WebView above
 * a single banner, with the URL and zoom flag from the launching intent. It opens when
 * selectActivity decides an ad is due, or when a URL names it. Its call to showAd tests the same
 * tap count and loaded state again, so an ad appears only if those conditions still hold. Tapped
 * links are handled as in the multiple-banner screen: they are counted and then routed in-app or
 * to an external app, and load errors show an inline message.
 */
package com.dravivia.sikkim.state.lottery.lottery.sambad.today.result;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WebviewWithOneBannerAndInterstitial extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_with_one_banner_and_interstitial);

        final GlobalClass globalClass = (GlobalClass) getApplicationContext();
        // Called before the page loads. For example, for the first ad, a count of 2 with an ad
        // loaded shows it and resets the count to 0. After that it shows an ad only at counts 10,
        // 20 and so on, while one is loaded.
        globalClass.showAd();

        //Banner
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView1 = findViewById(R.id.adView1);
        adView1.loadAd(adRequest);


        // Both extras are read without a null check. Every launcher supplies url and zoom.
        final String url = getIntent().getExtras().getString("url");
        final String enableZoom = getIntent().getExtras().getString("zoom");

        final WebView webview = findViewById(R.id.webView);
        webview.getSettings().setJavaScriptEnabled(true);
        // Built-in zoom controls are always on. setSupportZoom below decides whether zoom works.
        webview.getSettings().setBuiltInZoomControls(true);


        // Only a flag containing "enabled" turns zoom on; "disabled" does not match.
        if (enableZoom.contains("enabled"))
        {
            webview.getSettings().setSupportZoom(true);
        }
        else
            {
            webview.getSettings().setSupportZoom(false);
        }

        webview.loadUrl(url);

        //restrict to webview for showing particular links
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                // This shadows the outer globalClass with the same Application object, so both see
                // one counter.
                GlobalClass globalClass = (GlobalClass) getApplicationContext();
                // The tap is counted before routing, so both selectActivity and the next screen's
                // showAd see it.
                globalClass.increment_numberOfClick();

                if (globalClass.linkOpeningLocation(newUrl)==true )
                {
                    Intent intent;
                    // Picking this same screen again stacks another instance, which calls showAd
                    // again in its onCreate.
                    switch (globalClass.selectActivity(newUrl))
                    {
                        case "WebviewWithMultipleBanner":
                            intent = new Intent(WebviewWithOneBannerAndInterstitial.this, WebviewWithMultipleBanner.class);
                            break;
                        case "WebviewWithOneBannerAndInterstitial":
                            intent = new Intent(WebviewWithOneBannerAndInterstitial.this, WebviewWithOneBannerAndInterstitial.class);
                            break;
                        default:
                            intent = new Intent(WebviewWithOneBannerAndInterstitial.this, WebviewWithMultipleBanner.class);
                            break;
                    }
                    intent.putExtra("url", newUrl);
                    // The zoom flag is recomputed from the new URL.
                    intent.putExtra("zoom", globalClass.enableZoomController(newUrl));
                    WebviewWithOneBannerAndInterstitial.this.startActivity(intent);
                }
                else
                {
                    try {
                        WebviewWithOneBannerAndInterstitial.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)));
                    } catch (ActivityNotFoundException anfe) {
                        // No installed app opens this link, so the tap is ignored.
                    }
                }

                // This always consumes the navigation. This WebView stays on its first page, and
                // each link opens a new activity or an external app, if any.
                return true;
            }
            // Handled the same way as in the multiple-banner screen. Host lookup errors, unknown
            // errors and codes from -15 to -3 (between ERROR_UNSAFE_RESOURCE and
            // ERROR_HOST_LOOKUP) get the offline message, and other codes leave the page alone.
            // The error code, as text, is the log tag.
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
            {
                Log.e(String.valueOf(errorCode),description);
                if (errorCode==ERROR_HOST_LOOKUP)
                {
                    webView.loadDataWithBaseURL(null, "" +
                            "<html><body style='margin:0;padding:0px;'>" +
                            "<p style='color:#ffffff;background: red;padding:5%'><b>Unable to load information. Please check your internet connection is working properly or try again later.</p>" +
                            "</br></body></html>","text/html", null, null);
                }
                else if (errorCode==ERROR_UNKNOWN)
                {
                    webView.loadDataWithBaseURL(null, "" +
                            "<html><body style='margin:0;padding:0px;'>" +
                            "<p style='color:#ffffff;background: red;padding:5%'><b>Unable to load information. Please check your internet connection is working properly or try again later.</p>" +
                            "</br></body></html>","text/html", null, null);

                }
                else if (errorCode<ERROR_HOST_LOOKUP && errorCode>ERROR_UNSAFE_RESOURCE)
                {
                    webView.loadDataWithBaseURL(null, "" +
                            "<html><body style='margin:0;padding:0px;'>" +
                            "<p style='color:#ffffff;background: red;padding:5%'><b>Unable to load information. Please check your internet connection is working properly or try again later.</p>" +
                            "</br></body></html>","text/html", null, null);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Runs after each finished load. The WebView and progress bar are looked up by id,
                // not captured, and switched after 1500 ms.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // This method will be executed once the timer is over
                        WebView webView = findViewById(R.id.webView);
                        webView.setVisibility(View.VISIBLE);

                        ProgressBar progressBar = findViewById(R.id.progressBar);
                        progressBar.setVisibility(View.GONE);

                    }
                }, 1500);

            }
        });

    }


}
