package com.calrilia.conn.inter;

/**
 * Handed in by the browser view's host, and given to the page's script as "cweb".
 */
public interface JavaInterCallback {
	/**
	 * The user closed the browser.
	 */
	void exit();
}
