package com.calrilia.conn.inter;

/**
 * Handed in by the browser view's host, and given as "cweb" to the scripts of pages that have
 * the home page's origin.
 */
public interface JavaInterCallback {
	/**
	 * The user closed the browser.
	 */
	void exit();
}
