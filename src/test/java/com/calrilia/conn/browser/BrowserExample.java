/*
 * Puts a WebBrowserView into a bare Robolectric activity, prints the URL its WebView was last
 * asked to load after loadHome, then clicks close so the host callback prints its line.
 */
package com.calrilia.conn.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calrilia.conn.common.BrowserConfig;
import com.calrilia.conn.common.ConnSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Shows a WebBrowserView in an activity, opens its home page and closes it:
 * mvn -B -q test -Dtest=BrowserExample -Durl=https://example.com/
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserConfig config = new BrowserConfig();
        config.url = System.getProperty("url", "https://example.com/");
        WebBrowserView browser = new WebBrowserView(activity,
                () -> System.out.println("JavaInterCallback: exit() was called"), new ConnSettings(), config);
        activity.setContentView(browser);
        browser.loadHome();
        // The WebView is found by position, as the first child of the browser's second child, so
        // this depends on the order in which WebBrowserView lays out its children.
        WebView webView = (WebView) ((ViewGroup) browser.getChildAt(1)).getChildAt(0);
        System.out.println("WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("clicking close");
        // Tag 4 is close, which ButtonClickListener sends to onCloseClick.
        browser.findViewWithTag(4).performClick();
    }
}
