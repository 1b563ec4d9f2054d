package com.calrilia.conn.browser;

/**
 * What a browser view offers its host: open the configured home page, and handle the back key.
 */
public interface WebNavigation {
	void loadHome();

	boolean onBackKey();
}
