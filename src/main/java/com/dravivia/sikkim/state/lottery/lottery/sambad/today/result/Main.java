/*
 * Start screen that sets up push notifications, two banners and the shared interstitial, then
 * reveals its buttons after three seconds. Two buttons open the result entry and about pages in
 * the multiple-banner web view with zoom off. A third opens the store listing, and a fourth closes
 * the screen and moves the task to the back. Links reached from these buttons are not counted
 * toward interstitial ads; only links tapped inside the web views are.
 */
package com.dravivia.sikkim.state.lottery.lottery.sambad.today.result;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

public class Main extends AppCompatActivity {

    ProgressBar progressBar;
    ScrollView scrollView;
    TextView textView1, textView2, textView3;
    Button button1, button2, button3,button4,button5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        //OneSignal
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView1 = findViewById(R.id.adView1);
        AdView adView2 = findViewById(R.id.adView2);
        adView1.loadAd(adRequest);
        adView2.loadAd(adRequest);

        // The Application object serves as shared state. init must run before any web-view screen
        // calls its ad methods, and running it again when this screen is re-created replaces the
        // ad and starts a fresh load.
        final GlobalClass globalClass = (GlobalClass) getApplicationContext();
        globalClass.init(new InterstitialAd(this));

        progressBar = findViewById(R.id.progressBar);
        scrollView = findViewById(R.id.scrollView);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        textView3 = findViewById(R.id.textView3);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button4 = findViewById(R.id.button4);
        button5 = findViewById(R.id.button5);


        // The content stays hidden behind the progress bar for a fixed 3000 ms, however long the
        // ads take to load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                progressBar.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);

            }
        }, 3000); // End Handler

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = globalClass.mainActivity_ResultLinkEnteryUrl;
                Intent intent = new Intent(Main.this, WebviewWithMultipleBanner.class);
                intent.putExtra("url", url);
                // The web-view screen reads "zoom" without a null check, and "disabled" turns zoom
                // support off there.
                intent.putExtra("zoom", "disabled");
                Main.this.startActivity(intent);
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = globalClass.mainActivity_AboutLinkUrl;
                Intent intent = new Intent(Main.this, WebviewWithMultipleBanner.class);
                intent.putExtra("url", url);
                intent.putExtra("zoom", "disabled");
                Main.this.startActivity(intent);

            }
        });

        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market URI opens the store app. If no app can handle it, the web store page
                // opens instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(globalClass.updateLink_market)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(globalClass.updateLink_playStore)));
                }
            }
        });


        button5.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                // Finishing alone could return to an activity below this one; moving the task to
                // the back also takes the app off screen.
                finish();
                moveTaskToBack(true);
            }
        });

    }




    @Override
    public void onBackPressed() {
        finish();
        moveTaskToBack(true);
        // super is not called, so back closes the app instead of navigating
    }
}
