/*
 * Robolectric tests that drive the app from its launcher entry, as a user would. startMain
 * resolves the package's launch intent and builds Main from it. Each later screen is built from
 * the intent the previous screen started, through open, so a test chains pages the way taps do.
 * follow hands a link to a page's WebViewClient and returns whatever activity that link started.
 * Timing is checked by advancing the paused main looper with idle, and the interstitial that
 * GlobalClass holds is read by reflection so its load and show counts can be checked across
 * screens.
 */
package com.dravivia.sikkim.state.lottery.lottery.sambad.today.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's jobs, each started from Main as the manifest launches it. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest
{
    /**
     * Tests append a page value to this link to build in-app page links; the host is never
     * contacted, because only the clients' callbacks are called directly.
     */
    private static final String PAGE = "http://results-host.example/other/lottery/sikkim/index2.php?page=";

    private GlobalClass app()
    {
        return (GlobalClass) RuntimeEnvironment.getApplication();
    }

    private Main startMain()
    {
        // Taking the intent from the package manager makes every test fail if the manifest stops
        // launching Main.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(Main.class.getName(), launch.getComponent().getClassName());
        // setup() runs the lifecycle through create, start and resume, so views and ads are in
        // place when it returns.
        return Robolectric.buildActivity(Main.class, launch).setup().get();
    }

    private <T extends Activity> T open(Class<T> screen, Intent started)
    {
        // The class is checked first, so a screen is never built from an intent that named a
        // different activity.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private WebviewWithMultipleBanner openResults()
    {
        Main main = startMain();
        main.findViewById(R.id.button1).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent is read only once.
        return open(WebviewWithMultipleBanner.class, shadowOf(main).getNextStartedActivity());
    }

    private Intent follow(Activity page, String link)
    {
        WebView webView = page.findViewById(R.id.webView);
        // True means the client handled the link itself, so the WebView does not navigate; the
        // returned intent is null if the link started nothing.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        return shadowOf(page).getNextStartedActivity();
    }

    private InterstitialAd interstitial() throws Exception
    {
        // The field name must match GlobalClass's private field, or this throws
        // NoSuchFieldException at run time.
        Field field = GlobalClass.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(app());
    }

    private void idle(long millis)
    {
        // Only tasks that fall due within the window run, which lets a test stop just short of a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startSetsUpPushAdsAndShowsButtonsAfterThreeSeconds() throws Exception
    {
        Main main = startMain();
        assertSame(app(), main.getApplicationContext());
        // Main passes itself to OneSignal, not the application, so the builder keeps the activity.
        assertSame(main, OneSignal.started.context);
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, OneSignal.started.displayOption);
        assertTrue(OneSignal.started.unsubscribeWhenNotificationsAreDisabled);
        assertNotNull(((AdView) main.findViewById(R.id.adView1)).request);
        assertNotNull(((AdView) main.findViewById(R.id.adView2)).request);
        assertEquals(app().interstitial_Ad_Id, interstitial().adUnitId);
        // The ad is loaded as soon as Main starts, because a request is filled at once.
        assertTrue(interstitial().isLoaded());

        // Checking at 2800 ms and again at 3000 ms pins the swap from progress bar to buttons to 3
        // seconds, not earlier.
        idle(2800);
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.scrollView).getVisibility());
        idle(200);
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void resultsAndAboutButtonsOpenTheirPagesWithZoomOff()
    {
        Main main = startMain();
        main.findViewById(R.id.button1).performClick();
        Intent results = shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.button2).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();

        assertEquals(WebviewWithMultipleBanner.class.getName(), results.getComponent().getClassName());
        assertEquals(app().mainActivity_ResultLinkEnteryUrl, results.getStringExtra("url"));
        assertEquals("disabled", results.getStringExtra("zoom"));
        assertEquals(WebviewWithMultipleBanner.class.getName(), about.getComponent().getClassName());
        assertEquals(app().mainActivity_AboutLinkUrl, about.getStringExtra("url"));
        assertEquals("disabled", about.getStringExtra("zoom"));
    }

    @Test
    public void rateButtonOpensTheMarketOrElseThePlayStorePage()
    {
        Main main = startMain();
        main.findViewById(R.id.button4).performClick();
        // Robolectric does not check resolvability by default, so the market intent starts as is.
        assertEquals(Uri.parse(app().updateLink_market), shadowOf(main).getNextStartedActivity().getData());

        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(app().updateLink_playStore));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "browser.Open";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(browser, info);
        // With checking on, an intent that no activity resolves throws ActivityNotFoundException.
        // The market link now fails, and the second click must fall back to the Play Store link
        // registered above.
        shadowOf(app()).checkActivities(true);
        main.findViewById(R.id.button4).performClick();
        assertEquals(browser.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void exitButtonAndBackFinishMain()
    {
        Main main = startMain();
        main.findViewById(R.id.button5).performClick();
        assertTrue(main.isFinishing());

        main = startMain();
        // Back must finish Main directly, with no confirmation step.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pageLoadsWithZoomRuleAndShowsAfterItFinishes()
    {
        WebviewWithMultipleBanner page = openResults();
        WebView webView = page.findViewById(R.id.webView);
        assertNotNull(((AdView) page.findViewById(R.id.adView1)).request);
        assertNotNull(((AdView) page.findViewById(R.id.adView2)).request);
        assertEquals(app().mainActivity_ResultLinkEnteryUrl, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // With zoom "disabled", built-in controls stay on but supportZoom is false, so pinch zoom
        // still does nothing.
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        assertFalse(webView.getSettings().supportZoom());

        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE + "Main");
        // 1499 ms then 1 ms more shows that the page appears exactly 1500 ms after onPageFinished.
        idle(1499);
        assertEquals(View.GONE, webView.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());

        // A link whose page value is "Show" is opened with zoom "enabled".
        Intent zoomed = follow(page, PAGE + "Show");
        assertEquals("enabled", zoomed.getStringExtra("zoom"));
        WebView zoomedView = open(WebviewWithMultipleBanner.class, zoomed).findViewById(R.id.webView);
        assertTrue(zoomedView.getSettings().supportZoom());
    }

    @Test
    public void onlyNetworkErrorsReplaceThePageWithTheNotice()
    {
        WebView webView = openResults().findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // -16 is not among the codes below, so no notice is loaded.
        client.onReceivedError(webView, -16, "outside", PAGE);
        assertNull(shadowOf(webView).getLastLoadDataWithBaseURL());
        for (int errorCode : new int[] {-1, -2, -3, -15})
        {
            // Loading a placeholder first makes each notice read below come from this error, not
            // from the previous pass.
            webView.loadDataWithBaseURL(null, "page", "text/html", null, null);
            client.onReceivedError(webView, errorCode, "network", PAGE);
            // Passed as a data URL, the '#' of the colour would cut the notice short.
            String notice = shadowOf(webView).getLastLoadDataWithBaseURL().data;
            assertTrue(notice.contains("color:#ffffff;background: red;padding:5%'><b>Unable to load information"));
        }
    }

    @Test
    public void linksOpenInTheAppOrOutsideAndThePageNeverNavigates()
    {
        WebviewWithMultipleBanner page = openResults();
        Intent inApp = follow(page, PAGE + "Show&id=7");
        assertEquals(WebviewWithMultipleBanner.class.getName(), inApp.getComponent().getClassName());
        assertEquals(PAGE + "Show&id=7", inApp.getStringExtra("url"));
        assertEquals("enabled", inApp.getStringExtra("zoom"));

        // Each of these opens outside the app as ACTION_VIEW with the link itself as data.
        for (String outside : new String[] {"https://www.facebook.com/page", PAGE + "x&target=outside_app",
                app().updateLink_playStore})
        {
            Intent view = follow(page, outside);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(outside), view.getData());
        }

        // The inside_app marker keeps even this host in the app, with zoom off.
        Intent inside = follow(page, "https://www.facebook.com/page?target=inside_app");
        assertEquals(app().getPackageName(), inside.getComponent().getPackageName());
        assertEquals("disabled", inside.getStringExtra("zoom"));
        WebView webView = page.findViewById(R.id.webView);
        // After all these links, the last loaded URL is still the entry page, so none of them
        // navigated the WebView.
        assertEquals(app().mainActivity_ResultLinkEnteryUrl, shadowOf(webView).getLastLoadedUrl());

        shadowOf(app()).checkActivities(true);
        // No activity handles this scheme. The test passes only if the page survives the failed
        // start instead of throwing.
        follow(page, "whatsapp://send?text=results");
    }

    @Test
    public void interstitialFallsOnTheSecondLinkThenEveryTenth() throws Exception
    {
        Activity page = openResults();
        // Link A is the first one followed and opens an ordinary page; link B, the second, opens
        // the interstitial screen.
        page = open(WebviewWithMultipleBanner.class, follow(page, PAGE + "A"));
        WebviewWithOneBannerAndInterstitial adPage =
                open(WebviewWithOneBannerAndInterstitial.class, follow(page, PAGE + "B"));
        assertEquals(1, interstitial().shown);
        // show() spends the loaded ad, so the count is 1 and nothing is loaded yet.
        assertFalse(interstitial().isLoaded());
        WebView webView = adPage.findViewById(R.id.webView);
        // The interstitial screen loads the link that led to it.
        assertEquals(PAGE + "B", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(((AdView) adPage.findViewById(R.id.adView1)).request);

        for (int click = 1; click < 10; click++)
        {
            Intent next = follow(adPage, PAGE + "C" + click);
            // The ad is reloaded after showing, but links C1 to C9, nine clicks, still open plain
            // banner pages.
            assertTrue(interstitial().isLoaded());
            assertEquals(WebviewWithMultipleBanner.class.getName(), next.getComponent().getClassName());
        }
        // D is the tenth link after B, so it shows the second interstitial.
        open(WebviewWithOneBannerAndInterstitial.class, follow(adPage, PAGE + "D"));
        assertEquals(2, interstitial().shown);

        shadowOf(app()).checkActivities(true);
        // The interstitial screen must also survive a link that no activity handles.
        follow(adPage, "whatsapp://send?text=results");
    }
}
