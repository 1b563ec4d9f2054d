/*
 * Checks WebBrowserView against Robolectric's shadow WebView: the button tags, the back and
 * forward icons, the "cweb" script interface, the progress bar and apk links. setUp builds the
 * browser on a home URL in a fresh activity, finds its WebView by position and runs the shadow's
 * successful-load callbacks once. The shadow keeps no real history, so completeLoad pushes each
 * loaded URL itself and drains the main looper. pageComplete plays the chrome client's report of
 * 100 percent, which is when the icons are refreshed. The callback counts exits, so a test can see
 * that close reached the host.
 */
package com.calrilia.conn.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.calrilia.conn.common.BrowserConfig;
import com.calrilia.conn.common.ConnSettings;
import com.calrilia.conn.inter.JavaInterCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserViewTest {
    Activity activity;
    WebBrowserView browser;
    WebView webView;
    ShadowWebView web;
    /**
     * Incremented by the callback's exit; the same callback instance is later compared by identity
     * with the interface the WebView holds.
     */
    int exits;
    JavaInterCallback callback = () -> exits++;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserConfig config = new BrowserConfig();
        config.url = "https://example.com/home";
        browser = new WebBrowserView(activity, callback, new ConnSettings(), config);
        activity.setContentView(browser);
        webView = (WebView) ((ViewGroup) browser.getChildAt(1)).getChildAt(0);
        web = shadowOf(webView);
        web.performSuccessfulPageLoadClientCallbacks();
    }

    /** The shadow WebView keeps no history of its own: each load that completes is pushed. */
    private void completeLoad() {
        web.pushEntryToHistory(web.getLastLoadedUrl());
        // Runs whatever has been posted to the main looper before the test checks the icons.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pageComplete() {
        // Calls the chrome client with 100 directly, the value at which BrowserChromeClient hides
        // the bar and refreshes both arrow icons.
        web.getWebChromeClient().onProgressChanged(webView, 100);
    }

    @Test
    public void homeBackForwardReloadAndClose() {
        ImageView back = browser.findViewWithTag(1);
        ImageView forward = browser.findViewWithTag(2);
        // Icons are compared by identity: the drawables read here are the normal look, and any
        // other instance counts as the active look.
        Drawable backNormal = back.getDrawable();
        Drawable forwardNormal = forward.getDrawable();

        browser.loadHome();
        assertEquals("https://example.com/home", web.getLastLoadedUrl());
        completeLoad();
        // Right after home loads there is only one history entry, so back keeps its normal icon.
        assertSame(backNormal, back.getDrawable());
        webView.loadUrl("https://example.com/second");
        completeLoad();
        Drawable backActive = back.getDrawable();
        // With a second entry there is a page to go back to, so back takes its active icon while
        // forward stays normal.
        assertNotSame(backNormal, backActive);
        assertSame(forwardNormal, forward.getDrawable());

        back.performClick();
        assertEquals(1, web.getGoBackInvocations());
        pageComplete();
        assertSame(backNormal, back.getDrawable());
        // After going back, pageComplete refreshes both icons: back turns normal and forward turns
        // active.
        assertNotSame(forwardNormal, forward.getDrawable());

        forward.performClick();
        assertEquals(1, web.getGoForwardInvocations());
        // No pageComplete follows this click, so the click path alone has to leave forward at its
        // normal icon.
        assertSame(forwardNormal, forward.getDrawable());

        browser.findViewWithTag(3).performClick();
        assertEquals(1, web.getReloadInvocations());
        // Reload does not call exit; close calls it once.
        assertEquals(0, exits);
        browser.findViewWithTag(4).performClick();
        assertEquals(1, exits);
    }

    @Test
    public void onlyPagesOfTheHomeOriginGetTheCallback() {
        browser.loadHome();
        completeLoad();
        assertSame(callback, web.getJavascriptInterface("cweb"));
        web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/page");
        assertNull(web.getJavascriptInterface("cweb"));
        webView.loadUrl("https://other.example/page");
        completeLoad();

        browser.findViewWithTag(1).performClick();
        assertSame(callback, web.getJavascriptInterface("cweb"));
        browser.findViewWithTag(2).performClick();
        assertNull(web.getJavascriptInterface("cweb"));
        browser.loadHome();
        assertSame(callback, web.getJavascriptInterface("cweb"));
    }

    @Test
    public void progressShowsInTheBarUntilThePageIsComplete() {
        // Below 100 the bar is shown and holds the value it was given.
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, browser.progressBar.getVisibility());
        assertEquals(40, browser.progressBar.getProgress());
        pageComplete();
        assertEquals(View.GONE, browser.progressBar.getVisibility());
    }

    @Test
    public void apkLinkOpensInAnExternalAppOnlyWhenOneTakesIt() {
        String apk = "https://example.com/game.apk";
        WebViewClient client = web.getWebViewClient();
        // A plain page and an apk URL with no app to take it start nothing.
        client.shouldOverrideUrlLoading(webView, "https://example.com/page.html");
        client.shouldOverrideUrlLoading(webView, apk);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registering a ResolveInfo for a VIEW intent on the apk URL makes the package manager
        // report an app for it, and only then does the apk link start an activity.
        ResolveInfo installer = new ResolveInfo();
        installer.activityInfo = new ActivityInfo();
        installer.activityInfo.packageName = "com.example.installer";
        installer.activityInfo.name = "com.example.installer.Install";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(apk)), installer);
        client.shouldOverrideUrlLoading(webView, apk);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(apk, started.getDataString());
    }
}
