package com.calrilia.conn.browser;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in the browser's bar, and brings the back and forward icons
 * up to date once a page is complete.
 */
class BrowserChromeClient extends WebChromeClient {
	final WebBrowserView browser;

	BrowserChromeClient(WebBrowserView browser) {
		this.browser = browser;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		browser.progressBar.setProgress(newProgress);
		// At 100 the bar hides and the back and forward icons are updated. Any lower value only
		// shows the bar, so an icon can lag until a load completes.
		if (newProgress < 100) {
			browser.progressBar.setVisibility(View.VISIBLE);
		} else {
			browser.progressBar.setVisibility(View.GONE);
			browser.updateBackButton();
			browser.updateForwardButton();
		}
	}
}
