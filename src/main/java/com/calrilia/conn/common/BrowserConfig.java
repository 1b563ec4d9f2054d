package com.calrilia.conn.common;

/**
 * What a browser view opens: its home page.
 */
public class BrowserConfig {
	/**
	 * This page's origin also decides which pages get the cweb callback.
	 */
	public String url;
}
