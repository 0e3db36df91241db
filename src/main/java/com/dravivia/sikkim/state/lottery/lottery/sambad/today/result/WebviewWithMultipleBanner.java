/*
 * Screen that shows one page in a WebView between two banners, taking its URL and zoom flag from
 * the launching intent. Every link tapped in the page is intercepted. The shared GlobalClass
 * counts the tap and decides whether the link opens in the app; if it does, it picks which
 * web-view screen and which zoom flag the new activity gets. Other links go to an external app
 * through ACTION_VIEW. Load errors replace the page with an inline message, and the page is
 * revealed 1.5 seconds after each load finishes.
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

public class WebviewWithMultipleBanner extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_with_multiple_banner);

        //Banner
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView1 = findViewById(R.id.adView1);
        AdView adView2 = findViewById(R.id.adView2);
        adView1.loadAd(adRequest);
        adView2.loadAd(adRequest);


        // Both extras are required: getExtras() and each value are read without a null check, and
        // every launcher passes url and zoom.
        final String url = getIntent().getExtras().getString("url");
        String enableZoom = getIntent().getExtras().getString("zoom");

        final WebView webview = findViewById(R.id.webView);
        webview.getSettings().setJavaScriptEnabled(true);
        // Built-in controls are always on. Whether zooming actually works is decided by
        // setSupportZoom below.
        webview.getSettings().setBuiltInZoomControls(true);

        // The flag is "enabled" or "disabled" from enableZoomController or Main. "disabled" does
        // not contain "enabled", so it turns zoom off, as any other value would.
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

                // Fetched from the Application on each tap, so the count and the first-ad flag are
                // shared by every screen in the back stack.
                GlobalClass globalClass = (GlobalClass) getApplicationContext();
                // The tap is counted before selectActivity so that this tap can trigger an ad. For
                // example, before the first ad, the second tap makes the count 2 and can pick the
                // interstitial screen.
                globalClass.increment_numberOfClick();


                if (globalClass.linkOpeningLocation(newUrl)==true )
                {
                    Intent intent;
                    // selectActivity returns only one of the two names, so default mirrors the
                    // multiple-banner case.
                    switch (globalClass.selectActivity(newUrl))
                    {
                        case "WebviewWithMultipleBanner":
                            intent = new Intent(WebviewWithMultipleBanner.this, WebviewWithMultipleBanner.class);
                            break;
                        case "WebviewWithOneBannerAndInterstitial":
                            intent = new Intent(WebviewWithMultipleBanner.this, WebviewWithOneBannerAndInterstitial.class);
                            break;
                        default:
                            intent = new Intent(WebviewWithMultipleBanner.this, WebviewWithMultipleBanner.class);
                            break;
                    }
                    intent.putExtra("url", newUrl);
                    // Zoom for the new screen depends on the new URL, not on this screen's flag.
                    intent.putExtra("zoom", globalClass.enableZoomController(newUrl));
                    WebviewWithMultipleBanner.this.startActivity(intent);
                }
                else
                    {
                    try {
                        WebviewWithMultipleBanner.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)));
                    } catch (ActivityNotFoundException anfe) {
                        // No installed app opens this link, so the tap is ignored.
                    }
                }

                // Returning true means this WebView never navigates itself. Every in-app link
                // stacks a new activity, and every other link goes to an external app, if any.
                return true;
            }

            // Host lookup errors, unknown errors, and codes strictly between ERROR_UNSAFE_RESOURCE
            // (-16) and ERROR_HOST_LOOKUP (-2), that is -15 to -3, all replace the page with the
            // same offline message. Other codes, such as -16, leave the page as it is. The error
            // code, as text, is used as the log tag.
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
                // Runs after each finished load. The WebView becomes visible and the progress bar
                // disappears 1500 ms later, and repeated loads simply repeat the same changes.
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
