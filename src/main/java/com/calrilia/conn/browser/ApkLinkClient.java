/*
 * Handles link clicks in the browser's WebView: URLs ending in ".apk" go to an outside app and are
 * consumed, while other URLs first update the cweb bridge for that URL and then load in the
 * WebView as usual.
 */
package com.calrilia.conn.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ApkLinkClient extends WebViewClient {
	final WebBrowserView browser;

	ApkLinkClient(WebBrowserView browser) {
		super();
		this.browser = browser;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.endsWith(".apk")) {
			browser.openInExternalApp(url);
			return true;
		} else {
			browser.exposeCallbackFor(url);
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
