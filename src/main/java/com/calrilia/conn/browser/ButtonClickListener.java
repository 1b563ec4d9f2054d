package com.calrilia.conn.browser;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Sends a click on one of the browser's buttons to its handler, by the tag WebBrowserView gives
 * the button: 1 back, 2 forward, 3 reload, 4 close.
 */
class ButtonClickListener implements OnClickListener {
	final WebBrowserView browser;

	ButtonClickListener(WebBrowserView browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View view) {
		// The tag must be an Integer. A null or non-Integer tag throws here, and a tag outside 1
		// to 4 does nothing.
		switch ((Integer) view.getTag()) {
		case 1:
			browser.onBackClick(view);
			break;
		case 2:
			browser.onForwardClick(view);
			break;
		case 3:
			browser.onReloadClick(view);
			break;
		case 4:
			browser.onCloseClick(view);
			break;
		}
	}
}
